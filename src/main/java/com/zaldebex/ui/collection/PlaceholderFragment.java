/*
 * Builds one page of a four-tab list. The section index in the arguments picks which adapter fills
 * the shared RecyclerView and which Api request loads it. Index 1 shows orders and hands
 * OrderAdapter straight to Api.orders. Indexes 2 to 4 use TransactionAdapter and pass this
 * fragment as the IDataResult, so their replies come back through setData, whose type picks the
 * adapter to refill. With no logged-in user, nothing is attached or requested.
 */
package com.zaldebex.ui.collection;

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
import com.zaldebex.ui.IDataResult;
import com.zaldebex.ui.adapter.OrderAdapter;
import com.zaldebex.ui.adapter.TransactionAdapter;
import com.zaldebex.ui.order.PageViewModel;

import java.util.List;

/**
 * A placeholder fragment containing a simple view.
 */
public class PlaceholderFragment extends Fragment implements IDataResult {

    /**
     * Bundle key written by newInstance and read in both onCreate and onCreateView.
     */
    private static final String ARG_SECTION_NUMBER = "section_number";

    private PageViewModel pageViewModel;
    private FragmentOrderBinding binding;
    private OrderAdapter orderAdapter;
    private TransactionAdapter exchangeAdapter;
    private TransactionAdapter transactionAdapter;
    private TransactionAdapter exchangeFeeAdapter;

    /**
     * Creates a page for a 1-based section index; SectionsPagerAdapter passes position + 1, so the
     * first tab gets 1.
     */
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
        // Index 1 is the fallback when the fragment was built without arguments, so such a page
        // shows orders.
        int index = 1;
        if (getArguments() != null) {
            index = getArguments().getInt(ARG_SECTION_NUMBER);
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
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Read again here because the page choice below depends on it, with the same default of 1
        // as in onCreate.
        int index = 1;
        if (getArguments() != null) {
            index = getArguments().getInt(ARG_SECTION_NUMBER);
        }

        // Without a login bean the list stays empty: no adapter is set and no request goes out.
        if(MainActivity.getLoginBean() == null){
            return root;
        }
        if (index == 1) {
            orderAdapter = new OrderAdapter(getActivity());
            recyclerView.setAdapter(orderAdapter);
            // The adapter itself is handed to Api.orders, so this page does not go through
            // setData.
            Api.orders(2, 1, orderAdapter, null, getActivity());
        }
        if (index == 2) {
            exchangeAdapter = new TransactionAdapter(this, 1);
            recyclerView.setAdapter(exchangeAdapter);
            Api.transactionRecord(this, 0, 3);
        }
        if (index == 3) {
            transactionAdapter = new TransactionAdapter(this, 0);
            recyclerView.setAdapter(transactionAdapter);
            Api.transactionRecord(this, 1, 1);
        }

        if (index == 4) {
            exchangeFeeAdapter = new TransactionAdapter(this, 1);
            recyclerView.setAdapter(exchangeFeeAdapter);
            Api.transactionRecord(this, 2, 4);
        }

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view binding once the view is gone, since the fragment instance can outlive
        // its view.
        binding = null;
    }

    @Override
    public void setData(Object object, Integer type) {
        // These type values line up with the second argument each branch of onCreateView passes to
        // Api.transactionRecord: 0 for index 2, 1 for index 3 and 2 for index 4, so each reply
        // refills the adapter created for its own page.
        if (type == 0) {
            List data = (List) object;
            exchangeAdapter.setList(data);
            exchangeAdapter.notifyDataSetChanged();
        }
        if (type == 1) {
            List data = (List) object;
            transactionAdapter.setList(data);
            transactionAdapter.notifyDataSetChanged();
        }
        if (type == 2) {
            List data = (List) object;
            exchangeFeeAdapter.setList(data);
            exchangeFeeAdapter.notifyDataSetChanged();
        }
    }

}
