/*
 * Handles taps on the top entries of the personal page by opening a screen chosen by position.
 * Positions 0, 1, 2, 5, 6 and 7, and any negative value, need a logged-in user. When
 * MainActivity.getLoginBean() is null, those positions open LoginActivity with request code 2
 * instead. Positions 0–2 are started from the activity with the position as an "index" extra.
 * Positions 3, 5, 6 and 7 are started from the fragment for a result, so their results return to
 * that fragment under codes 1, 5, 6 and 7.
 */
package com.zaldebex.ui.me;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.zaldebex.MainActivity;
import com.zaldebex.ui.adapter.MeProductAdapter;
import com.zaldebex.ui.exchange.record.ExchangeRecordActivity;
import com.zaldebex.ui.friend.FriendActivity;
import com.zaldebex.ui.login.LoginActivity;
import com.zaldebex.ui.order.OrderActivity;
import com.zaldebex.ui.setting.SettingActivity;
import com.zaldebex.ui.transaction.TransactionActivity;
import com.zaldebex.ui.userinfo.UserInfoActivity;
import com.zaldebex.ui.wallet.WalletActivity;

//头部点击监听
class TopClickListener implements MeProductAdapter.OnItemClickListener {

    private Activity activity;
    private Fragment fragment;

    public TopClickListener(Activity activity, Fragment fragment){
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void onClick(int position) {

        // Worked cases: for position 4 the expression inside the parentheses is true, so the
        // negation is false and the tap falls through to its own branch. For position 5 the inner
        // expression is false (position != 5 fails), so a logged-out tap opens login. Positions 3
        // and 8 or higher skip this check entirely.
        if(!(position >=3 && position!=5 && position !=6 && position !=7) && (MainActivity.getLoginBean() == null) ){
            //需要登录的项未登录时直接跳到登录页面
            Intent intent = new Intent(activity, LoginActivity.class);
            fragment.startActivityForResult(intent,2);
            return;
        }
        if(position ==0) {
            Intent intent = new Intent(activity, OrderActivity.class);
            intent.putExtra("index", position);
            activity.startActivity(intent);
        }else  if(position ==1){
            Intent intent = new Intent(activity, WalletActivity.class);
            intent.putExtra("index", position);
            activity.startActivity(intent);

        } else if(position ==2){
            Intent intent = new Intent(activity, FriendActivity.class);
            intent.putExtra("index", position);
            activity.startActivity(intent);

        } else if(position ==3){
            Intent intent = new Intent(activity, SettingActivity.class);
            fragment.startActivityForResult(intent,1);

        }  else if(position ==4){
            // Position 4 opens login only when no one is logged in. A logged-in tap on it does
            // nothing.
            if(MainActivity.getLoginBean() == null){
                Intent intent = new Intent(activity, LoginActivity.class);
                fragment.startActivityForResult(intent,2);
            }
        } else if(position ==5){
            Intent intent = new Intent(activity, UserInfoActivity.class);
            fragment.startActivityForResult(intent,5);
        }  else if(position ==6){
            Intent intent = new Intent(activity, TransactionActivity.class);
            fragment.startActivityForResult(intent,6);
        } else if(position ==7){
            Intent intent = new Intent(activity, ExchangeRecordActivity.class);
            fragment.startActivityForResult(intent,7);
        }

    }

    /**
     * The three-argument callback has an empty body, so taps of that kind are ignored by this
     * listener.
     */
    @Override
    public void onClick(int id, int productId, int assetIndex) {

    }
}
