/*
 * Lists either recharge records or withdrawal records in one RecyclerView, picking the mode from
 * the type field: 0 shows the recharge list with the recharge row layout, 1 shows the withdrawal
 * list, and any other value yields no rows. The caller sets type and the matching list.
 * getItemCount, onCreateViewHolder and onBindViewHolder each read type again, so all three must
 * see the same value. Binding casts the holder to the class for the current type, which matches
 * only holders created under that same type. Amounts go through Common.convertPrice, and status
 * codes map to fixed Chinese labels.
 */
package com.zaldebex.ui.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldebex.R;
import com.zaldebex.common.Common;
import com.zaldebex.ui.bean.RechargeBean;
import com.zaldebex.ui.bean.WithdrawalBean;

import java.util.List;

public class RecordAdapter extends RecyclerView.Adapter {

    private List<RechargeBean> rechargeBeanList;
    private List<WithdrawalBean> withdrawalBeanList;
    /**
     * Starts at -1, so getItemCount reports zero rows and no holder is built until the caller
     * picks mode 0 or 1. It is boxed, so the comparisons with 0 and 1 unbox it and a null value
     * would throw.
     */
    private Integer type = -1;


    public List<RechargeBean> getRechargeBeanList() {
        return rechargeBeanList;
    }

    public void setRechargeBeanList(List<RechargeBean> rechargeBeanList) {
        this.rechargeBeanList = rechargeBeanList;
    }

    public List<WithdrawalBean> getWithdrawalBeanList() {
        return withdrawalBeanList;
    }

    public void setWithdrawalBeanList(List<WithdrawalBean> withdrawalBeanList) {
        this.withdrawalBeanList = withdrawalBeanList;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    /**
     * Both lists start null. getItemCount treats a null list as empty, so the adapter can be
     * attached before any data is set.
     */
    public RecordAdapter() {

    }


    /**
     * viewType is ignored: type 0 inflates the recharge row, and every other value, including the
     * unset -1, inflates the withdrawal row.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (type == 0) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recharge_record_info_item, parent, false);
            return new RechargeRecordViewHolder(view);
        }
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.record_info_item, parent, false);
        return new WithdrawalRecordViewHolder(view);
    }

    /**
     * Binds the row at position from the list that type selects. The two branches are independent
     * ifs, so with type outside 0 and 1 nothing is bound; getItemCount returns zero in that case,
     * so this is not reached.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (type == 0) {
            RechargeRecordViewHolder rechargeRecordViewHolder = (RechargeRecordViewHolder) holder;
            RechargeBean rechargeBean = rechargeBeanList.get(position);
            // Each branch auto-unboxes getSourceBank, so a null source bank throws. Icon and text are
            // cleared first, so code 3 and other unlisted codes show no platform rather than the
            // previous row's.
            rechargeRecordViewHolder.icon.setImageDrawable(null);
            rechargeRecordViewHolder.platform.setText("");
            if (rechargeBean.getSourceBank().intValue()==0){
                rechargeRecordViewHolder.icon.setImageResource(R.mipmap.alipay);
                rechargeRecordViewHolder.platform.setText("支付宝");
            }
            if (rechargeBean.getSourceBank().intValue()==1){
                rechargeRecordViewHolder.icon.setImageResource(R.mipmap.wechat);
                rechargeRecordViewHolder.platform.setText("微信");
            }
            if (rechargeBean.getSourceBank().intValue()==2){
                rechargeRecordViewHolder.icon.setImageResource(R.mipmap.yinhang);
                rechargeRecordViewHolder.platform.setText("云闪付");
            }

            if (rechargeBean.getSourceBank().intValue()==4){
                rechargeRecordViewHolder.icon.setImageResource(R.mipmap.yinhang);
                rechargeRecordViewHolder.platform.setText("扫码支付");
            }

            if (rechargeBean.getSourceBank().intValue()==5){
                rechargeRecordViewHolder.icon.setImageResource(R.mipmap.yinhang);
                rechargeRecordViewHolder.platform.setText("快捷支付");
            }

            // Date and serial number are shown exactly as the bean holds them, with no formatting.
            rechargeRecordViewHolder.date.setText(rechargeBean.getCreateTime());
            rechargeRecordViewHolder.sn.setText(rechargeBean.getSerialNum());
            // The amount is shown as ¥ followed by whatever Common.convertPrice returns for the
            // stored price.
            rechargeRecordViewHolder.price.setText("¥" + Common.convertPrice(rechargeBean.getPrice()));
            // Status code 0 reads unpaid, 1 recharge succeeded and 2 recharge failed. Any other
            // code writes nothing, so the status keeps the layout's text or the text of the row
            // last bound to this holder.
            if (rechargeBean.getType() == 0) rechargeRecordViewHolder.status.setText("未支付");
            else if (rechargeBean.getType() == 1) rechargeRecordViewHolder.status.setText("充值成功");
            else if (rechargeBean.getType() == 2) rechargeRecordViewHolder.status.setText("充值失败");
        }

        if (type == 1) {
            WithdrawalRecordViewHolder withdrawalViewHolder = (WithdrawalRecordViewHolder) holder;
            WithdrawalBean withdrawalBean = withdrawalBeanList.get(position);
            // Starts empty, so a bank type other than 0 or 2 shows a blank bank name. Type 0 uses
            // a fixed label and icon; type 2 takes the name stored on the bank and the bank icon.
            String bankName = "";
            // With no bank attached, the bank name, holder name, account and icon are cleared, so a
            // recycled row shows none of the last bound row's values. Bank type 1 leaves the icon
            // untouched and sets an empty bank name.
            if (withdrawalBean.getNftBank() != null) {
                if (withdrawalBean.getNftBank().getBankType() == 0) {
                    bankName = "支付宝";
                    withdrawalViewHolder.icon.setImageResource(R.mipmap.alipay);
                }
                if (withdrawalBean.getNftBank().getBankType() == 2) {
                    bankName = withdrawalBean.getNftBank().getBankName();
                    withdrawalViewHolder.icon.setImageResource(R.mipmap.yinhang);
                }
                withdrawalViewHolder.bankName.setText(bankName);
                withdrawalViewHolder.name.setText(withdrawalBean.getNftBank().getName());
                withdrawalViewHolder.account.setText(withdrawalBean.getNftBank().getAccount());
            } else {
                withdrawalViewHolder.bankName.setText(bankName);
                withdrawalViewHolder.name.setText("");
                withdrawalViewHolder.account.setText("");
                withdrawalViewHolder.icon.setImageDrawable(null);
            }
            // Withdrawal status 0 reads processing and 1 reads withdrawal succeeded, and both hide
            // the cause divider and block. Status 2 reads rejected and shows them with the stored
            // cause. Other codes touch neither the status nor the cause visibility, so a recycled
            // row keeps its last values.
            if (withdrawalBean.getType() == 0) {
                withdrawalViewHolder.status.setText("处理中");
                withdrawalViewHolder.causeLine.setVisibility(View.GONE);
                withdrawalViewHolder.causeLayout.setVisibility(View.GONE);
            } else if (withdrawalBean.getType() == 1) {
                withdrawalViewHolder.status.setText("提现成功");
                withdrawalViewHolder.causeLine.setVisibility(View.GONE);
                withdrawalViewHolder.causeLayout.setVisibility(View.GONE);
            } else if (withdrawalBean.getType() == 2) {
                withdrawalViewHolder.status.setText("驳回");
                withdrawalViewHolder.causeLine.setVisibility(View.VISIBLE);
                withdrawalViewHolder.causeLayout.setVisibility(View.VISIBLE);
                withdrawalViewHolder.causeText.setText(withdrawalBean.getCause());
            }
            // Amount, serial number and date are set on every bind, after the status block,
            // whatever the status code.
            withdrawalViewHolder.price.setText("¥" + Common.convertPrice(withdrawalBean.getPrice()));
            withdrawalViewHolder.sn.setText(withdrawalBean.getSerialNum());
            withdrawalViewHolder.date.setText(withdrawalBean.getCreateTime());
        }
    }

    @Override
    public int getItemCount() {
        // Counts from the list that matches type. A null list gives zero, and any type other than
        // 0 or 1 gives zero too.
        if (type == 0) {
            return rechargeBeanList == null ? 0 : rechargeBeanList.size();
        } else if (type == 1) {
            return withdrawalBeanList == null ? 0 : withdrawalBeanList.size();
        }
        return 0;
    }

    /**
     * Caches the recharge row's views once per holder, so binding does no view lookups.
     */
    static class RechargeRecordViewHolder extends RecyclerView.ViewHolder {
        TextView price;
        TextView date;
        TextView sn;
        TextView status;
        TextView platform;
        ImageView icon;

        public RechargeRecordViewHolder(@NonNull View itemView) {
            super(itemView);
            price = itemView.findViewById(R.id.price);
            date = itemView.findViewById(R.id.date);
            sn = itemView.findViewById(R.id.sn);
            status = itemView.findViewById(R.id.status);
            platform = itemView.findViewById(R.id.platform);
            icon = itemView.findViewById(R.id.icon);
        }
    }

    static class WithdrawalRecordViewHolder extends RecyclerView.ViewHolder {
        TextView bankName;
        TextView name;
        TextView status;
        TextView account;
        TextView price;
        TextView sn;
        TextView date;
        ImageView icon;
        /**
         * Declared as a TextView, but only its visibility is changed, together with causeLayout.
         */
        TextView causeLine;
        View causeLayout;
        TextView causeText;

        public WithdrawalRecordViewHolder(@NonNull View itemView) {
            super(itemView);
            bankName = itemView.findViewById(R.id.bank_name);
            name = itemView.findViewById(R.id.name);
            status = itemView.findViewById(R.id.status);
            account = itemView.findViewById(R.id.account);
            price = itemView.findViewById(R.id.price);
            sn = itemView.findViewById(R.id.sn);
            date = itemView.findViewById(R.id.date);
            icon = itemView.findViewById(R.id.icon);
            causeLine = itemView.findViewById(R.id.cause_line);
            causeLayout = itemView.findViewById(R.id.cause_layout);
            causeText = itemView.findViewById(R.id.cause);
        }
    }

}
