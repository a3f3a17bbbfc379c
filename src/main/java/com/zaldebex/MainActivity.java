/*
 * Keeps the user's login data and the live instance in static fields that other code reads without
 * holding a reference. onCreate sets the instance, restores the login from stored JSON, and sets
 * the layout before wiring the bottom bar, since the nav host fragment exists only after
 * inflation.
 */
package com.zaldebex;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.zaldebex.ui.bean.LoginBean;

/**
 * Launcher: restores the saved login and hosts the four tabs (home, exchange, search, me) in a
 * NavHostFragment with a bottom navigation.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Static, so it outlives each instance; with no saved JSON it keeps its earlier value, and
     * setLoginBean does not write the JSON back.
     */
    private static LoginBean loginBean;
    private static MainActivity mainActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainActivity = this;
        SharedPreferences sp = getSharedPreferences("LoginInfo", MODE_PRIVATE);
        String loginJson = sp.getString("loginJson", null);
        if (loginJson != null) {
            loginBean = new Gson().fromJson(loginJson, LoginBean.class);
        }
        setContentView(R.layout.activity_main);
        NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        NavigationUI.setupWithNavController((BottomNavigationView) findViewById(R.id.nav_view), navHostFragment.getNavController());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only clears its own reference, so an older instance destroyed after a new one was
        // created leaves the new one in place.
        if (mainActivity == this) {
            mainActivity = null;
        }
    }

    public static LoginBean getLoginBean() {
        return loginBean;
    }

    public static void setLoginBean(LoginBean bean) {
        loginBean = bean;
    }

    public static MainActivity getMainActivity() {
        return mainActivity;
    }
}
