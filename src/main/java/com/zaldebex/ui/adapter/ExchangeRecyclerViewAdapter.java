/*
 * Feeds a RecyclerView with product cards built from a list of CollectionBean. Each row is
 * inflated from one item layout and bound by position to its list element, which fills the title,
 * count, price, a Glide-loaded cover and a type icon. A listener set on the adapter is attached to
 * each row when it binds and reports that element's id on a tap. The list is held by reference:
 * setProductList replaces it and addProductList appends to it. SpaceItemDecoration splits a fixed
 * gap between items at even and odd layout positions.
 */
package com.zaldebex.ui.adapter;

import android.graphics.Rect;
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
import com.zaldebex.ui.bean.CollectionBean;

import java.util.List;

public class ExchangeRecyclerViewAdapter extends RecyclerView.Adapter {

    /**
     * View type ids. getItemViewType returns PRODUCT for every position, so each row is created
     * from the product layout.
     */
    private final Integer BANNER = 0;
    private final Integer PRODUCT = 1;
    /**
     * Held by reference, not copied; null means zero rows.
     */
    private List<CollectionBean> productList;

    private Fragment fragment;

    public ExchangeRecyclerViewAdapter(Fragment fragment) {
        this.fragment = fragment;
    }

    private OnItemClickListener productClickListener;

    public OnItemClickListener getProductClickListener() {
        return productClickListener;
    }

    public void setProductClickListener(OnItemClickListener productClickListener) {
        this.productClickListener = productClickListener;
    }

    public List<CollectionBean> getProductList() {
        return productList;
    }

    public void setProductList(List<CollectionBean> productList) {

        this.productList = productList;
    }

    /**
     * Appends to the list passed to setProductList, so that list must be non-null and mutable, or
     * addAll throws.
     */
    public void addProductList(List<CollectionBean> productList){
        this.productList.addAll(productList);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_item_exchange, parent, false);
        return new ProductViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ProductViewHolder) {
            ProductViewHolder productViewHolder = (ProductViewHolder) holder;
            // Adapter position is the list index, so row 0 shows element 0.
            CollectionBean collectionBean = getProductList().get(position);
            productViewHolder.title.setText(collectionBean.getProductName());
            productViewHolder.count.setText(Common.createProductNum(collectionBean));
            productViewHolder.price.setText("¥" + Common.convertPrice(collectionBean.getSalePrice()));
            // The cover URL is the resource host followed by the cover path. The placeholder shows
            // until the load completes, and the request is tied to the fragment's lifecycle.
            Glide.with(fragment).load("https://res.app-media.example" + collectionBean.getCoverImage()).placeholder(R.drawable.image).into(productViewHolder.coverImage);

            // The type picks the title icon: 0 image, 1 three_d, 2 music, 3 video. Any other value
            // sets no icon in this bind.
            if (collectionBean.getProductType().intValue() == 0) {
                Drawable drawable = fragment.getResources().getDrawable(R.drawable.image);
                productViewHolder.titleImage.setImageDrawable(drawable);
            } else if (collectionBean.getProductType().intValue() == 1) {
                Drawable drawable = fragment.getResources().getDrawable(R.drawable.three_d);
                productViewHolder.titleImage.setImageDrawable(drawable);
            } else if (collectionBean.getProductType().intValue() == 2) {
                Drawable drawable = fragment.getResources().getDrawable(R.drawable.music);
                productViewHolder.titleImage.setImageDrawable(drawable);
            } else if (collectionBean.getProductType().intValue() == 3) {
                Drawable drawable = fragment.getResources().getDrawable(R.drawable.video);
                productViewHolder.titleImage.setImageDrawable(drawable);
            }

            // The handler is attached only if a listener exists at bind time. The lambda reads the
            // listener again at click time and passes the bound element's id.
            if (getProductClickListener() != null) {
                productViewHolder.itemView.setOnClickListener(view -> getProductClickListener().onClick(collectionBean.getId()));
            }

        }
    }

    @Override
    public int getItemViewType(int position) {
        return PRODUCT;
    }

    @Override
    public int getItemCount() {

        if (productList == null)
            return 0;
        return productList.size();
    }

    @Override
    public long getItemId(int position) {
        if (productList == null)
            return 1;
        // The id is the element's hashCode, so it follows CollectionBean's equality; with no list
        // it is 1.
        return productList.get(position).hashCode();
    }

    static class ProductViewHolder extends RecyclerView.ViewHolder {
        ImageView coverImage;
        ImageView authorImage;
        TextView title;
        TextView count;
        TextView desc;
        TextView price;
        TextView status;
        TextView author;
        ImageView titleImage;

        public ProductViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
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
     * Receives the id of the tapped product.
     */
    public interface OnItemClickListener {
        void onClick(int productId);
    }

    public static class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                   @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

            // Even positions get the full space on the left and half on the right; odd positions
            // get the reverse. With space 20, item 0 gets left 20 and right 10, and item 1 gets
            // left 10 and right 20. Two neighbours are therefore 20 apart, the same as the outer
            // edges.
            if (parent.getChildLayoutPosition(view) % 2 == 0) {
                outRect.left = space;
                outRect.right = space / 2;
            } else {
                outRect.right = space;
                outRect.left = space / 2;
            }
        }
    }
}
