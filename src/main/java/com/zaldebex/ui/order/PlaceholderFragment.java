/*
 * Shows one order tab: a list of orders for the tab number passed in its arguments, fetched once
 * when the view is built. newInstance stores that number under section_number. onCreate copies it
 * into a fragment-scoped PageViewModel, defaulting to 1 when there are no arguments. onCreateView
 * reads the number again to choose the value sent to Api.orders.
 */
package com.zaldebex.ui.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldebex.MainActivity;
import com.zaldebex.databinding.FragmentOrderBinding;
import com.zaldebex.net.Api;
import com.zaldebex.ui.adapter.OrderAdapter;

/**
 * A placeholder fragment containing a simple view.
 */
public class PlaceholderFragment extends Fragment {

    private static final String ARG_SECTION_NUMBER = "section_number";

    private PageViewModel pageViewModel;
    private FragmentOrderBinding binding;

    private OrderAdapter orderAdapter;

    public static PlaceholderFragment newInstance(int index) {
        PlaceholderFragment fragment = new PlaceholderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_SECTION_NUMBER, index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageViewModel = new ViewModelProvider(this).get(PageViewModel.class);
        int index =1;
        if (getArguments() != null) {
            index= getArguments().getInt(ARG_SECTION_NUMBER);
        }
        pageViewModel.setIndex(index);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        binding = FragmentOrderBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        RecyclerView recyclerView = binding.orderRecyclerview;

        //设置布局管理器,构造函数传入上下文对象
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        orderAdapter = new OrderAdapter(getActivity());

        //设置适配器,将数据传入进行填充
        recyclerView.setAdapter(orderAdapter);

        // The fallback here is 0, unlike the 1 used in onCreate. With no arguments, the request
        // would therefore send -2.
        int index = 0;
        if (getArguments() != null) {
           index = getArguments().getInt(ARG_SECTION_NUMBER);;
        }

        // When logged out, the list stays empty and no request is made. Otherwise the tab number
        // minus 2 is sent. SectionsPagerAdapter passes position + 1, so the four tabs send -1, 0,
        // 1 and 2.
        if(MainActivity.getLoginBean() ==null){
            return root;
        }
        //请求订单列表
        Api.orders(0,index-2 ,orderAdapter,null,getActivity());


        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding is dropped because the fragment can outlive its view. It must not be used
        // after this point.
        binding = null;
    }
}
