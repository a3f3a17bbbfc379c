/*
 * Builds the home feed: a RecyclerView whose adapter gets news and paged products from Api, inside
 * a pull-to-refresh layout, with a skeleton placeholder handed to the product loads. One PageLoad
 * instance is shared by the first load, the refresh listener and the load-more listener, so they
 * all move the same page position. Results that are not list data arrive through setData, where
 * resultType picks the branch: 0 an app version to compare, 1 whether a free order is available, 2
 * a free product to offer in a dialog.
 */
package com.zaldebex.ui.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.zaldebex.R;
import com.zaldebex.common.Common;
import com.zaldebex.common.PageLoad;
import com.zaldebex.databinding.FragmentHomeBinding;
import com.zaldebex.net.Api;
import com.zaldebex.ui.IDataResult;
import com.zaldebex.ui.adapter.BannerAdapter;
import com.zaldebex.ui.adapter.HomeRecyclerViewAdapter;
import com.zaldebex.ui.bean.AppVersion;
import com.zaldebex.ui.bean.ProductBean;
import com.zaldebex.ui.pop.FreeProductDialogFragment;

public class HomeFragment extends Fragment implements IDataResult {

    private FragmentHomeBinding binding;
    private HomeRecyclerViewAdapter homeRecyclerViewAdapter;
    private RefreshLayout refreshLayout;
    private PageLoad pageLoad;
    private SkeletonScreen skeletonScreen;
    private  ProductBean productBean;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        binding = FragmentHomeBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        RecyclerView recyclerView = binding.homeRecyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));//设置布局管理器
        homeRecyclerViewAdapter = new HomeRecyclerViewAdapter(this);
        homeRecyclerViewAdapter.setProductClickListener(new ProductItemClickListener(getActivity(), this));
        homeRecyclerViewAdapter.setBannerClickListener(new BannerItemClickListener(getActivity()));
        homeRecyclerViewAdapter.setBannerAdapter(new BannerAdapter(getActivity()));
        // Stable ids let RecyclerView match rows across data changes, which depends on the adapter
        // giving each item a consistent getItemId.
        homeRecyclerViewAdapter.setHasStableIds(true);
        recyclerView.setAdapter(homeRecyclerViewAdapter);

        skeletonScreen = Skeleton
                .bind(binding.skeletonScreen)
                .load(R.layout.skeleton_home)
                .show();
        // Starts at page index 1; the refresh listener resets the index to 1 on this same object,
        // and the load-more listener reads it too.
        pageLoad = new PageLoad(1, 10);
        refreshLayout = binding.refreshLayoutHome;
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        refreshLayout.setOnRefreshListener(new RefreshHeaderListener(homeRecyclerViewAdapter, pageLoad, skeletonScreen));
        refreshLayout.setOnLoadMoreListener(new RefreshLoadMoreListener(homeRecyclerViewAdapter, pageLoad));

        // News and the first product page are requested together here and on refresh, while
        // load-more asks only for products.
        Api.getNews(homeRecyclerViewAdapter);
        Api.getProduct(homeRecyclerViewAdapter, refreshLayout, pageLoad, false, skeletonScreen);

        Api.versionAndroid(this, 0, 0);
        // The tag 1 is the value setData checks before it asks for the free product.
        Api.hasFreeOrder(this, 1);
        return root;
    }



    @Override
    public void onStart() {
        super.onStart();


    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding once the view is destroyed stops the fragment from holding the old
        // view hierarchy while the fragment itself lives on.
        binding = null;
    }

    @Override
    public void setData(Object object, Integer resultType) {
        // resultType is unboxed for each comparison, so a null tag would throw here.
        if (resultType == 0) {
            AppVersion appVersion = (AppVersion) object;
            // The version code arrives as a string and is parsed as a decimal integer, throwing
            // NumberFormatException if it is not numeric; a server value of "12" against installed
            // 11 shows the dialog, while "11" shows nothing.
            Integer latestVersionCode = Integer.valueOf(appVersion.getVersioncode());
            Integer installedVersionCode = Common.getVersionCode(getContext());
            if (latestVersionCode > installedVersionCode) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle("发现新版本");
                builder.setMessage(appVersion.getMessage());
                View uploadView = LayoutInflater.from(getContext()).inflate(R.layout.upload_window, null, false);
                Glide.with(this).load(appVersion.getQrcodeurl()).placeholder(R.drawable.image).into((ImageView) uploadView.findViewById(R.id.image));
                builder.setView(uploadView);
                // Confirming opens the APK URL with an ACTION_VIEW intent, so whichever app
                // handles that link takes over.
                builder.setPositiveButton("确定", (dialogInterface, i) -> {
                    Uri uri = Uri.parse(appVersion.getApkurl());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getParentFragment().startActivity(intent);
                });

                builder.setNegativeButton("取消", (dialogInterface, i) -> {

                });
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }
        }
        // Boolean.TRUE.equals is false for null or any non-Boolean object, so only an explicit
        // true goes on.
        if (resultType == 1 && Boolean.TRUE.equals(object)) {
            // Only an account that may still claim it asks for the free product; its result
            // comes back as type 2.
            Api.freeProduct(this, 2);
        }
        if (resultType == 2) {
            productBean = (ProductBean) object;
            // The dialog gets the product with a null second argument; the field keeps the last
            // product offered.
            FreeProductDialogFragment freeProductDialogFragment = new FreeProductDialogFragment(getContext(), null,  productBean);
            freeProductDialogFragment.show(getParentFragmentManager(), "freeProductDialogFragment");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }




}
