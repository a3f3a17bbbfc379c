/*
 * Builds a home feed with one banner row at position 0 followed by one product row per
 * ProductBean, so adapter position p shows product p - 1. getItemViewType picks the layout by
 * position, and onBindViewHolder repeats the same position test. Row 0 feeds bannerList into a
 * BannerViewPager through the BannerAdapter the caller supplies. Product rows show name, label,
 * stock, author, price, two Glide images, a sale status and a type icon. Separate banner and
 * product listeners report the id of the tapped element. The lists and the banner adapter are
 * caller-supplied and kept by reference.
 */
package com.zaldebex.ui.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zaldebex.R;
import com.zaldebex.common.Common;
import com.zaldebex.ui.bean.BannerBean;
import com.zaldebex.ui.bean.ProductBean;
import com.zhpan.bannerview.BannerViewPager;

import java.util.List;

public class HomeRecyclerViewAdapter extends RecyclerView.Adapter {

    /**
     * View type ids. The int viewType is compared with these Integers by unboxing, so BANNER
     * matches 0.
     */
    private final Integer BANNER = 0;
    private final Integer PRODUCT = 1;
    private List<BannerBean> bannerList;
    private List<ProductBean> productList;
    /**
     * Handed to the pager each time row 0 binds, so it should be set before that row appears.
     */
    private BannerAdapter bannerAdapter;
    private Fragment fragment;

    public HomeRecyclerViewAdapter(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The banner listener is called without a null check when a page is tapped, so it must be set
     * before banners can be clicked. The product listener is optional.
     */
    private OnItemClickListener bannerClickListener;
    private OnItemClickListener productClickListener;

    public OnItemClickListener getProductClickListener() {
        return productClickListener;
    }

    public OnItemClickListener getBannerClickListener() {
        return bannerClickListener;
    }

    public void setBannerClickListener(OnItemClickListener bannerClickListener) {
        this.bannerClickListener = bannerClickListener;
    }

    public void setProductClickListener(OnItemClickListener productClickListener) {
        this.productClickListener = productClickListener;
    }

    public List<BannerBean> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<BannerBean> bannerList) {
        this.bannerList = bannerList;
    }

    public List<ProductBean> getProductList() {
        return productList;
    }

    public void setProductList(List<ProductBean> productList) {

        this.productList = productList;
    }


    public BannerAdapter getBannerAdapter() {
        return bannerAdapter;
    }

    public void setBannerAdapter(BannerAdapter bannerAdapter) {
        this.bannerAdapter = bannerAdapter;
    }

    /**
     * Appends to the list given to setProductList, which must be non-null and mutable.
     */
    public void addProductList(List<ProductBean> productList){
        this.productList.addAll(productList);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Any view type other than BANNER gets the product layout.
        if (viewType == BANNER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner, parent, false);
            return new BannerViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_item, parent, false);
            return new ProductViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Binding branches on position, matching getItemViewType. The instanceof checks keep each
        // branch to its own holder type.
        if (position == 0) {
            if (holder instanceof BannerViewHolder) {
                BannerViewHolder bannerViewHolder = (BannerViewHolder) holder;
                //设置轮播样式
                BannerViewPager bannerViewPager = bannerViewHolder.bannerViewPager;
                bannerViewPager.setPageStyle(8, 0.8f);
                // Margin and the reveal width on both sides come from dimension resources. They
                // are reapplied, along with the page style, on every bind of row 0.
                bannerViewPager.setPageMargin(fragment.getResources().getDimensionPixelOffset(R.dimen.banner_margin));
                bannerViewPager.setRevealWidth(fragment.getResources().getDimensionPixelOffset(R.dimen.banner_reveal_width),
                        fragment.getResources().getDimensionPixelOffset(R.dimen.banner_reveal_width));
                // Binds the pager to the fragment's lifecycle and builds it with the supplied
                // BannerAdapter before refreshData hands it the banners.
                bannerViewPager.setLifecycleRegistry(fragment.getLifecycle())
                        .setAdapter(getBannerAdapter())
                        .create();

                bannerViewHolder.bannerViewPager.refreshData(bannerList);
                bannerViewHolder.bannerViewPager.setOnPageClickListener(new BannerViewPager.OnPageClickListener() {
                    @Override
                    public void onPageClick(View clickedView, int position) {
                        // Here position is the pager page, not the adapter row. Tapping the third
                        // page reports bannerList.get(2).getId().
                        getBannerClickListener().onClick(getBannerList().get(position).getId());
                    }
                });

            }
        } else {
            if (holder instanceof ProductViewHolder) {
                ProductViewHolder productViewHolder = (ProductViewHolder) holder;
                // Offset by one for the banner row: adapter position 3 shows productList element
                // 2.
                ProductBean productBean = getProductList().get(position - 1);
                productViewHolder.title.setText(productBean.getName());
                productViewHolder.desc.setText(productBean.getLabel());
                // The total count gets the unit suffix 份.
                productViewHolder.count.setText(productBean.getCount().toString() + "份");
                productViewHolder.author.setText(productBean.getAuthor());
                productViewHolder.price.setText("¥ " + Common.convertPrice(productBean.getPrice()));
                Glide.with(fragment).load("https://res.app-media.example" + productBean.getCoverImage()).placeholder(R.drawable.image).into(productViewHolder.coverImage);
                Glide.with(fragment).load("https://res.app-media.example" + productBean.getAuthorAvatar()).placeholder(R.drawable.image).into(productViewHolder.authorImage);

                // Sold out when sales reach the stock. For example, count 100 and sellCount 100
                // give the red text 已售罄 (sold out).
                if (productBean.getSellCount().intValue() >= productBean.getCount().intValue()) {
                    productViewHolder.status.setText("已售罄");
                    productViewHolder.status.setTextColor(fragment.getResources().getColor(R.color.red));
                    productViewHolder.status.requestLayout();
                } else {

                    // sellTime is parsed with the yyyy-MM-dd HH:mm:ss pattern and compared with
                    // Common.timeStamp(). A later sale time shows the time plus 开售 (on sale) in
                    // green-yellow; otherwise the row shows 热销中 (selling) in white.
                    long sellTimeStamp = Common.date2TimeStamp(productBean.getSellTime(), "yyyy-MM-dd HH:mm:ss");
                    long timeStamp = Common.timeStamp();
                    if (sellTimeStamp > timeStamp) {
                        productViewHolder.status.setText(productBean.getSellTime() + " 开售");
                        productViewHolder.status.setTextColor(fragment.getResources().getColor(R.color.greenyellow));
                    } else {
                        productViewHolder.status.setText("热销中");
                        productViewHolder.status.setTextColor(fragment.getResources().getColor(R.color.white));
                    }
                    productViewHolder.status.requestLayout();
                }

                // The type picks the title icon: 0 image, 1 three_d, 2 music, 3 video. Other
                // values set no icon in this bind.
                if (productBean.getType().intValue() == 0) {
                    Drawable drawable = fragment.getResources().getDrawable(R.drawable.image);
                    productViewHolder.titleImage.setImageDrawable(drawable);
                } else if (productBean.getType().intValue() == 1) {
                    Drawable drawable = fragment.getResources().getDrawable(R.drawable.three_d);
                    productViewHolder.titleImage.setImageDrawable(drawable);
                } else if (productBean.getType().intValue() == 2) {
                    Drawable drawable = fragment.getResources().getDrawable(R.drawable.music);
                    productViewHolder.titleImage.setImageDrawable(drawable);
                } else if (productBean.getType().intValue() == 3) {
                    Drawable drawable = fragment.getResources().getDrawable(R.drawable.video);
                    productViewHolder.titleImage.setImageDrawable(drawable);
                }

                // Attached only if a listener exists at bind time. The click reads the listener
                // again and passes the product's id.
                if (getProductClickListener() != null) {
                    productViewHolder.itemView.setOnClickListener(view -> getProductClickListener().onClick(productBean.getId()));
                }

            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return BANNER;
        } else {
            return PRODUCT;
        }
    }

    @Override
    public int getItemCount() {
        // Count cases: nothing set gives 0, banners only give 1, and products give size + 1, with
        // or without banners, since row 0 stays the banner. For example, 5 products give 6 rows.
        if (bannerList == null && productList == null)
            return 0;
        if (bannerList != null && productList == null)
            return 1;
        if ((bannerList == null) && (productList != null)) {
            return productList.size() + 1;
        }
        return productList.size() + 1;
    }

    @Override
    public long getItemId(int position) {
        // Row 0's id is bannerList's hashCode (0 with no banners). Product rows use their bean's
        // hashCode (1 with no product list).
        if (position == 0) {
            if (bannerList == null)
                return 0;
            return bannerList.hashCode();
        } else {
            if (productList == null)
                return 1;
            return productList.get(position - 1).hashCode();
        }
    }

    static class BannerViewHolder extends RecyclerView.ViewHolder {

        BannerViewPager bannerViewPager;

        public BannerViewHolder(View view) {
            super(view);
            bannerViewPager = view.findViewById(R.id.banner_view);
        }
    }

    static class ProductViewHolder extends RecyclerView.ViewHolder {
        ImageView coverImage;
        ImageView authorImage;
        TextView title;
        TextView desc;
        TextView count;
        TextView price;
        TextView status;
        TextView author;
        ImageView titleImage;

        public ProductViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            desc = view.findViewById(R.id.desc);
            count = view.findViewById(R.id.count);
            price = view.findViewById(R.id.price);
            author = view.findViewById(R.id.author_name);
            status = view.findViewById(R.id.status);
            coverImage = view.findViewById(R.id.image);
            authorImage = view.findViewById(R.id.author_image);
            titleImage = view.findViewById(R.id.title_image);

        }
    }

    /**
     * Receives a banner id or a product id, depending on which listener it is registered as.
     */
    public interface OnItemClickListener {
        void onClick(int id);
    }
}
