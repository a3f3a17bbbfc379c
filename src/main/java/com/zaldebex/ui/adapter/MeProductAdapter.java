/*
 * Backs a RecyclerView screen whose first three rows are fixed headers (a profile card at position
 * 0, a poster at 1 and a title/filter bar at 2), followed by one row per CollectionBean in the
 * inherited collection list. getItemViewType maps positions to view types, onCreateViewHolder
 * inflates one layout per type, and onBindViewHolder fills each holder from the static login state
 * in MainActivity, the total and the list. Taps are not handled here: each row forwards them to
 * one of five OnItemClickListener instances, which the host must set before the user taps. The
 * profile card's eight entries are told apart only by index. The sell-filter state set from the
 * title row is shared with product rows, which show a sale price only while it is on.
 */
package com.zaldebex.ui.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zaldebex.MainActivity;
import com.zaldebex.R;
import com.zaldebex.common.Common;
import com.zaldebex.ui.bean.CollectionBean;

import java.util.List;

public class MeProductAdapter extends BaseCollectionAdapter {
    /**
     * View type ids returned by getItemViewType and compared in onCreateViewHolder; they are
     * unboxed when compared with the int viewType, so only their values matter.
     */
    private final Integer INFO = 0;
    private final Integer TITLE = 1;
    private final Integer PRODUCT = 2;
    private final Integer ACTIVITY = 3;
    /**
     * Count shown in the title row; it is set through setTotal and reset to 0 there when nobody is
     * logged in.
     */
    private Long total = 0L;
    private OnItemClickListener itemClickListener;
    private OnItemClickListener topClickListener;
    private OnItemClickListener filterClickListener;
    private OnItemClickListener activityClickListener;
    private OnItemClickListener searchClickListener;
    private Fragment fragment;
    /**
     * True while the title row's sell checkbox is checked; product rows bound afterwards show
     * their sale price only when this is true.
     */
    private boolean onlySell = false;

    public MeProductAdapter(Fragment fragment) {
        this.fragment = fragment;
    }

    public OnItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
    public OnItemClickListener getTopClickListener() {
        return topClickListener;
    }

    public void setTopClickListener(OnItemClickListener topClickListener) {
        this.topClickListener = topClickListener;
    }

    public OnItemClickListener getFilterClickListener() {
        return filterClickListener;
    }

    public void setFilterClickListener(OnItemClickListener filterClickListener) {
        this.filterClickListener = filterClickListener;
    }
    public OnItemClickListener getActivityClickListener() {
        return activityClickListener;
    }

    public void setActivityClickListener(OnItemClickListener activityClickListener) {
        this.activityClickListener = activityClickListener;
    }

    public OnItemClickListener getSearchClickListener() {
        return searchClickListener;
    }

    public void setSearchClickListener(OnItemClickListener searchClickListener) {
        this.searchClickListener = searchClickListener;
    }

    @Override
    public void setTotal(Long total) {
        this.total = total;
    }

    @Override
    public void setCollectionList(List<CollectionBean> dataList) {
       setCollectionBeanList(dataList);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(viewType == INFO) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.me_top, parent, false);
            return new InfoViewHolder(view);
        }
        if(viewType == TITLE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.me_product_title, parent, false);
            return new TitleViewHolder(view);
        }
        if(viewType == ACTIVITY) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.me_activity, parent, false);
            return new ActivityHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.me_product_item, parent, false);
        return new ProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(position == 0) {
          InfoViewHolder infoViewHolder = (InfoViewHolder) holder;
          // Each of the eight profile entries reports a fixed index from 0 to 7 to
          // topClickListener.
          infoViewHolder.allOrder.setOnClickListener(v->topClickListener.onClick(0));
          infoViewHolder.collectionOrder.setOnClickListener(v->topClickListener.onClick(1));
          infoViewHolder.friend.setOnClickListener(v->topClickListener.onClick(2));
          infoViewHolder.userAgreement.setOnClickListener(v->topClickListener.onClick(3));
          infoViewHolder.username.setOnClickListener(v->topClickListener.onClick(4));
          infoViewHolder.userinfoCard.setOnClickListener(v->topClickListener.onClick(5));
          infoViewHolder.transactionRecord.setOnClickListener(v->topClickListener.onClick(6));
          infoViewHolder.myExchange.setOnClickListener(v->topClickListener.onClick(7));
          // Logged in means both the login bean and its user are present; otherwise the else
          // branch shows the logged-out prompts and the default avatar.
          if(MainActivity.getLoginBean() !=null&&MainActivity.getLoginBean().getUser()!=null){
              // The display name wins over the mobile number; when both are null the name text is
              // left as it was.
              if(MainActivity.getLoginBean().getUser().getName()!=null){
                  infoViewHolder.username.setText(MainActivity.getLoginBean().getUser().getName());
              } else if (MainActivity.getLoginBean().getUser().getMobile()!=null) {
                  // 隐藏手机号中间四位
                  String mobile = MainActivity.getLoginBean().getUser().getMobile().substring(0,3)+"****"+ MainActivity.getLoginBean().getUser().getMobile().substring(7,11);
                  // Keeps characters 0 to 2 and 7 to 10 and masks 3 to 6, so 12345678901 shows as
                  // 123****8901; the number needs at least 11 characters for substring(7,11).
                  infoViewHolder.username.setText(mobile);
              }
              String imageUrl = MainActivity.getLoginBean().getUser().getAvatar();
              if(imageUrl!=null){
                  String url;
                  if(imageUrl.contains("http://")||imageUrl.contains("https://")){
                      url = imageUrl;
                  }else {
                      url = "https://res.assets.example"+imageUrl;
                  }
                  // Glide is bound to the fragment, so the load follows its lifecycle; the default
                  // avatar shows until the image arrives.
                  Glide.with(fragment)
                          .load(url)
                          .placeholder(R.mipmap.me)
                          .into(infoViewHolder.avatar);
              }
              // When there is no transaction address, the copy button is hidden and the address
              // text cleared, so neither the logged-out prompt nor an earlier address stays.
              if(MainActivity.getLoginBean().getUser().getTxAddress()!=null){
                  infoViewHolder.copy.setVisibility(View.VISIBLE);
                  // The handler reads the address again at tap time instead of capturing it, so it
                  // copies whatever the login state holds at that moment.
                  infoViewHolder.copy.setOnClickListener(v->{
                      writeClipboard(MainActivity.getLoginBean().getUser().getTxAddress());
                      Toast.makeText(fragment.getContext(),"地址复制成功",Toast.LENGTH_SHORT).show();
                  });
                  String chainAddress = MainActivity.getLoginBean().getUser().getTxAddress();
                  infoViewHolder.chainAddress.setText(chainAddress);
              } else {
                  infoViewHolder.copy.setVisibility(View.GONE);
                  infoViewHolder.chainAddress.setText("");
              }
          }else {
              // Logged-out state resets all four views a logged-in bind may have changed, since
              // the same holder can be reused.
              infoViewHolder.username.setText("点击登录");
              infoViewHolder.chainAddress.setText("登录查看");
              infoViewHolder.copy.setVisibility(View.GONE);
              infoViewHolder.avatar.setImageResource(R.mipmap.me);
          }

        } else if (position == 2) {
            TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
            if(MainActivity.getLoginBean()!=null&& MainActivity.getLoginBean().getUser()!=null) {
                titleViewHolder.title.setText("我的数字藏品: "+total+"");
            }else {
                // Clears total while logged out so a count from an earlier session is not shown
                // later.
                this.total = 0L;
                titleViewHolder.title.setText("我的数字藏品: "+total+"");
            }
            // The listener is reattached on every bind; checked reports 1 and unchecked reports 0
            // to the filter listener before onlySell is updated.
            titleViewHolder.filterSell.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if(isChecked){
                    getFilterClickListener().onClick(1);
                }else {
                    getFilterClickListener().onClick(0);
                }
                this.onlySell = isChecked;
            });
            titleViewHolder.search.setOnClickListener((v)->getSearchClickListener().onClick(0));
        } else if (position == 1) {
            ActivityHolder activityHolder = (ActivityHolder) holder;
            // The poster always comes from one fixed asset URL, and a tap reports index 0 to
            // activityClickListener.
            Glide.with(fragment).load("https://res.assets.example/upload/poster.png").into(activityHolder.imageView);

            activityHolder.imageView.setOnClickListener(v->{
                activityClickListener.onClick(0);
            });
        } else{
            // 前三项为头部，藏品从第四项开始
            CollectionBean collectionBean = getCollectionBeanList().get(position-3);
            ProductViewHolder productViewHolder = (ProductViewHolder) holder;
            // A sale flag of 1 adds the sale mark before the title; any other value shows the
            // plain name.
            if(collectionBean.getSale()==1) {
                productViewHolder.title.setText("(售)"+collectionBean.getProductName());
            }else {
                productViewHolder.title.setText(collectionBean.getProductName());
            }
            // The price appears only when the item is on sale and the sell filter is on; otherwise
            // it is hidden, so a recycled row does not keep an earlier price.
            if(collectionBean.getSale() == 1&&this.onlySell==true){
                productViewHolder.sellPrice.setVisibility(View.VISIBLE);
                productViewHolder.sellPrice.setText("售价: ¥"+ Common.convertPrice(collectionBean.getSalePrice()));
            }else {
                productViewHolder.sellPrice.setVisibility(View.GONE);
            }
            productViewHolder.productNum.setText(Common.createProductNum(collectionBean));
            productViewHolder.authorName.setText(collectionBean.getAuthor());
            // Product type 0 gets the image icon; every other type gets the 3D icon.
            if(collectionBean.getProductType() == 0) {
                productViewHolder.typeImage.setImageResource(R.drawable.image);
            } else {
                productViewHolder.typeImage.setImageResource(R.drawable.three_d);
            }
            // Unlike the avatar, cover paths are always appended to the asset host.
            String url = "https://res.assets.example"+collectionBean.getCoverImage();
            Glide.with(fragment)
                .load(url)
                    .placeholder(R.drawable.image)
                    .into(productViewHolder.imageView);
            // Passes the bean's id, product id and asset index to the three-argument onClick.
            productViewHolder.itemView.setOnClickListener(v->{
                itemClickListener.onClick(collectionBean.getId(),collectionBean.getProductId(),collectionBean.getAssetIndex());
            });
        }
    }

    @Override
    public int getItemCount() {
        // The three header rows are always counted, so a null or empty list still shows the
        // profile, poster and title; 5 collections give 8 rows.
        if(getCollectionBeanList()!= null) {
            return getCollectionBeanList().size() + 3;
        } else {
            return 3;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position-to-type order is profile, poster, title, then products from position 3 on.
        if(position == 0) {
            return INFO;
        } else if (position == 1) {
            return ACTIVITY;
        } else if(position == 2) {
            return TITLE;
        } else {
            return PRODUCT;
        }
    }

    /**
     * Caches a collection row's views, found once when the row is inflated.
     */
    static class ProductViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView title;
        public TextView count;
        public TextView productNum;
        public TextView authorName;
        public ImageView  typeImage;
        public TextView sellPrice;
        public ProductViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
            title = itemView.findViewById(R.id.title);
            count = itemView.findViewById(R.id.count);
            productNum = itemView.findViewById(R.id.order_no);
            authorName = itemView.findViewById(R.id.author_name);
            typeImage = itemView.findViewById(R.id.type_image);
            sellPrice = itemView.findViewById(R.id.sell_price);
        }
    }

    /**
     * Caches the title bar's count text, sell-filter checkbox and search icon.
     */
    static class TitleViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public CheckBox filterSell;
        public ImageView search;
        public TitleViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.me_product_title);
            filterSell = itemView.findViewById(R.id.filter_sell);
            search = itemView.findViewById(R.id.search);
        }
    }

    /**
     * Caches the profile card's name, avatar, address, copy button and its eight tappable entries.
     */
    static class InfoViewHolder extends RecyclerView.ViewHolder {
        public TextView info;
        public TextView username;
        public ImageView avatar;
        public ImageView copy;
        public TextView chainAddress;
        public View allOrder;
        public View collectionOrder;
        public View transactionRecord;
        public View friend;
        public View userAgreement;
        public View userinfoCard;
        public View myExchange;
        public InfoViewHolder(@NonNull View itemView) {
            super(itemView);
            username = itemView.findViewById(R.id.username);
            avatar = itemView.findViewById(R.id.avatar);
            copy = itemView.findViewById(R.id.copy);
            chainAddress = itemView.findViewById(R.id.chain_address);
            allOrder = itemView.findViewById(R.id.all_order);
            collectionOrder = itemView.findViewById(R.id.collection_order);
            friend = itemView.findViewById(R.id.friend);
            userAgreement  = itemView.findViewById(R.id.user_agreement);
            userinfoCard = itemView.findViewById(R.id.user_info_card);
            transactionRecord = itemView.findViewById(R.id.transaction_order);
            myExchange = itemView.findViewById(R.id.my_trans);
        }
    }

    /**
     * Holds the single poster image.
     */
    static class ActivityHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public  ActivityHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
        }
    }

    /**
     * Puts the text on the system clipboard as plain text under the label txaddress; the context
     * comes from the fragment, so it needs the fragment to be attached.
     */
    private void writeClipboard(String text){
        ClipboardManager clipboard = (ClipboardManager) fragment.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText ("txaddress",text);
        clipboard.setPrimaryClip (clipData);
    }

    /**
     * Sets horizontal insets by layout position; top and bottom offsets are left unchanged.
     */
    public static class SpaceItemDecoration extends RecyclerView.ItemDecoration{

        private int space;

        public SpaceItemDecoration(int space){
            this.space = space;
        }


        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

            // Positions 0 and 1 get no horizontal inset.
            if(parent.getChildLayoutPosition(view)<2){
                outRect.left = 0;
                outRect.right = 0;
            }else {
                // From position 2 on, even positions get the full space on the left and half on
                // the right, and odd ones the reverse. With space 20, position 4 gets left 20 and
                // right 10, and position 3 gets left 10 and right 20.
                if(parent.getChildLayoutPosition(view)%2 == 0){
                    outRect.left = 1*space;
                    outRect.right = space/2;

                }else {
                    outRect.right = 1*space;
                    outRect.left = space/2;
                }
            }

        }
    }
    /**
     * Callback type shared by every listener in this adapter: the three-argument form carries a
     * collection row's ids, and the one-argument form carries an index from the header rows.
     */
    public interface OnItemClickListener {
        void onClick(int id, int productId ,int assetIndex);

        void onClick(int index);
    }
}
