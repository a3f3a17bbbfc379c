/*
 * Shows one owned item's certificate. onCreate sets up the action bar and layout, makes sure
 * MainActivity holds a login, then requests the record through Api.certificateInfo. The reply
 * comes back through IDataResult.setData as type 0 and fills six text views. The up arrow closes
 * the screen.
 */
package com.zaldebex.ui.cert;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.zaldebex.MainActivity;
import com.zaldebex.R;
import com.zaldebex.net.Api;
import com.zaldebex.ui.IDataResult;
import com.zaldebex.ui.bean.LoginBean;
import com.zaldebex.ui.bean.NftAssetsTransactionResult;

/**
 * Certificate of one owned collection item, fetched by its asset id and product id.
 */
public class CertificateActivity extends AppCompatActivity implements IDataResult {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getSupportActionBar returns null when the theme has no action bar, and the next lines
        // would then throw.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("数字藏品证书");
        actionBar.setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.activity_certificate);
        Intent intent = getIntent();
        // This screen runs in the Unity process, where MainActivity holds no login; the request
        // carries its Authorization header only through that holder, so the passed login fills it.
        String login = intent.getStringExtra("loginBean");
        // The extra is used only when no login is held, so an existing login is never replaced.
        // The literal "null", which Gson writes for a null object, counts as absent.
        if (MainActivity.getLoginBean() == null && login != null && !login.equals("null")) {
            MainActivity.setLoginBean(new Gson().fromJson(login, LoginBean.class));
        }
        // The token argument is null and productId defaults to -1 when the extra is missing. Type
        // 0 is the value setData checks for.
        Api.certificateInfo(null, intent.getStringExtra("assetId"), intent.getIntExtra("productId", -1), this, 0);
    }

    @Override
    public void setData(Object data, Integer type) {
        // type is boxed, so this comparison unboxes it. Any other type is ignored.
        if (type == 0) {
            NftAssetsTransactionResult result = (NftAssetsTransactionResult) data;
            ((TextView) findViewById(R.id.name)).setText(result.getProductName());
            ((TextView) findViewById(R.id.owner)).setText(result.getOwner());
            ((TextView) findViewById(R.id.asset_id)).setText(result.getAssetId());
            ((TextView) findViewById(R.id.product_hash)).setText(result.getProductHash());
            ((TextView) findViewById(R.id.transaction_hash)).setText(result.getTransactionHash());
            ((TextView) findViewById(R.id.create_time)).setText(result.getCreateTime());
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // android.R.id.home is the up arrow enabled in onCreate. Finishing returns to the calling
        // screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
