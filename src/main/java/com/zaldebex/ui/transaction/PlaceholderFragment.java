/*
 * Shows one tab of the transaction list, with the tab chosen by the index that newInstance stores
 * in the arguments. onCreateView builds the adapter for that tab and requests the list through
 * Api.transactionList, passing this fragment as the IDataResult receiver. setData then replaces
 * the adapter's list when a type 0 result arrives. Nothing is loaded, and no adapter is set, when
 * no user is logged in.
 */
package com.zaldebex.ui.transaction;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldebex.MainActivity;
import com.zaldebex.databinding.FragmentOrderBinding;
import com.zaldebex.net.Api;
import com.zaldebex.ui.IDataResult;
import com.zaldebex.ui.adapter.TransactionAdapter2;
import com.zaldebex.ui.order.PageViewModel;

import java.util.List;

/**
 * A fragment showing the transaction list of one tab.
 */
public class PlaceholderFragment extends Fragment implements IDataResult {

    private static final String ARG_SECTION_NUMBER = "section_number";

    private PageViewModel pageViewModel;
    private FragmentOrderBinding binding;
    private TransactionAdapter2 transactionAdapter;

    public static PlaceholderFragment newInstance(int index) {
        // Passing the index through arguments rather than a constructor lets the system recreate
        // the fragment with the same tab.
        PlaceholderFragment fragment = new PlaceholderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_SECTION_NUMBER, index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageViewModel = new ViewModelProvider(this).get(PageViewModel.class);
        // Defaults to 1 here but to 0 in onCreateView, where 0 matches neither tab and so loads
        // nothing.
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
        int index = 0;
        if (getArguments() != null) {
            index = getArguments().getInt(ARG_SECTION_NUMBER);
        }
        //调用接口，初始化recycleview
        if (MainActivity.getLoginBean() != null) {
            // Tab 1 uses adapter mode 0 and requests with 0, 0, 1. Tab 2 uses mode 1 and requests
            // with 0, 1, 1, so the second argument follows the adapter mode.
            if (index == 1) {
                transactionAdapter = new TransactionAdapter2(this, 0);
                recyclerView.setAdapter(transactionAdapter);
                Api.transactionList(this, 0, 0, 1);
            }
            if (index == 2) {
                transactionAdapter = new TransactionAdapter2(this, 1);
                recyclerView.setAdapter(transactionAdapter);
                Api.transactionList(this, 0, 1, 1);
            }
        }
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding so the fragment does not keep the destroyed view hierarchy alive.
        binding = null;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void setData(Object obj, Integer type) {
        // Only type 0 is handled: the whole list is swapped and the full adapter redrawn, which is
        // what the suppressed lint warning refers to.
        if (type == 0) {
            List dataList = (List) obj;
            transactionAdapter.setList(dataList);
            transactionAdapter.notifyDataSetChanged();
        }
    }
}
