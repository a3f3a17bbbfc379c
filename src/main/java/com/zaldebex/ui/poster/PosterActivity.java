/*
 * Builds an invite poster from the cover image and author passed in the launching intent, plus the
 * logged-in user's name, and draws a QR code for an invitation link that carries the user's
 * inviter code. Tapping save takes a snapshot of the poster card as a bitmap. Once write-storage
 * permission is granted, the snapshot is passed to DownLoadImage.saveImage. createQrcode turns
 * text into a two-colour bitmap with ZXing and depends on no activity state.
 */
package com.zaldebex.ui.poster;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View.MeasureSpec;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.zaldebex.MainActivity;
import com.zaldebex.R;
import com.zaldebex.databinding.ActivityPosterBinding;
import com.zaldebex.utils.DownLoadImage;
import com.tbruyelle.rxpermissions3.RxPermissions;

import java.util.Date;
import java.util.Hashtable;

public class PosterActivity extends AppCompatActivity {
    private ActivityPosterBinding binding;
    private String coverImage;
    private CardView root;
    /**
     * Latest snapshot of the poster card; it is read later inside the permission callback, after
     * the click handler has returned.
     */
    private Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("邀请海报");//设置标题
        actionBar.setDisplayHomeAsUpEnabled(true);

        Intent intent = getIntent();
        coverImage = intent.getStringExtra("coverImage");
        String author = intent.getStringExtra("author");
        binding = ActivityPosterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        root= binding.root;
        binding.author.setText(author);
        // Assumes MainActivity already holds a login bean with a user, since its name and inviter
        // code are read here and below.
        binding.name.setText(MainActivity.getLoginBean().getUser().getName());

        Glide.with(this)
                .load(coverImage)
                .placeholder(R.drawable.image)
                .into(binding.image);

        // The t parameter is the current time in milliseconds, so each opening of the screen
        // encodes a different link for the same inviter code.
        String url = "http://org.poster-invite.example/invent/index.html?inventCode="+MainActivity.getLoginBean().getUser().getInviterCode()+"&t="+new Date().getTime();
        // Requests 150x150 pixels, UTF-8, error level L and a margin of "1". On an encoding
        // failure createQrcode returns null, which leaves the image view empty.
        binding.qrcode.setImageBitmap(createQrcode(url,150,150,"UTF-8","L","1",Color.BLACK,Color.WHITE));

        binding.save.setOnClickListener(view -> {
            Toast.makeText(this,"正在保存海报",Toast.LENGTH_SHORT).show();
            // The view is measured with UNSPECIFIED specs and its drawing cache is then read. A
            // null cache is handled by the error toast in the else branch.
            root.setDrawingCacheEnabled(true);
            root.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            bitmap = root.getDrawingCache();

            if( bitmap != null){
                RxPermissions rxPermission = new RxPermissions(this);
                // The permission request is asynchronous, so saving happens only in this callback
                // and only when the permission is granted.
                rxPermission.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(isGranted ->{
                    if(isGranted){
                        DownLoadImage.saveImage(this,bitmap);
                    }else{
                        Toast.makeText(this,"请在手机设置中开启app存储权限", Toast.LENGTH_SHORT).show();
                    }
                });
            }else  Toast.makeText(this,"保存海报错误",Toast.LENGTH_SHORT).show();

        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate arrives as android.R.id.home and closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     *
     * @param url           要转换的地址或字符串,可以是中文
     * @param width         二维码宽度
     * @param height        二维码高度
     * @param character_set 编码方式（一般使用UTF-8）
     * @param error_level   容错率 L：7% M：15% Q：25% H：35%
     * @param margin        空白边距 (可修改, 要与二维码图片大小相关)
     * @param color_black   黑色色块
     * @param color_white   白
     * @return BitMap
     */
    private Bitmap createQrcode(String url,Integer width,Integer height,String character_set,String error_level,String margin,
                                Integer color_black,Integer color_white){
        // 判断URL合法性
        if (url == null) {
            return null;
        }
        // Only negative sizes are rejected here; zero goes on to the writer.
        if(width < 0 || height <0){
            return null;
        }
        // Hints hold string values, so the error level and margin are passed as strings such as
        // "L" and "1".
        Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
        if(character_set != null){
            // 字符转码格式设置
            hints.put(EncodeHintType.CHARACTER_SET, character_set);
        }
        if(error_level != null){
            // 容错率设置
            hints.put(EncodeHintType.ERROR_CORRECTION, error_level);
        }
        if(margin != null){
            // 空白边距设置
            hints.put(EncodeHintType.MARGIN, margin);
        }
        try {
            // 生成二维码矩阵信息
            BitMatrix matrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, width, height, hints);
            // 定义数组长度为矩阵高度*矩阵宽度，用于记录矩阵中像素信息
            int[] pixels = new int[width * height];

            // 从行开始迭代矩阵
            for (int y = 0; y < height; y++) {
                // 迭代列
                for (int x = 0; x < width; x++) {
                    // 记录矩阵中该点的值
                    if (matrix.get(x, y)) {
                        pixels[y * width + x] = color_black;    // 设置该区块颜色
                    }else{
                        pixels[y * width + x] = color_white;    // 空白区域
                    }
                }
            }
            // 定义二维图片大小并创建图片地址，设置二位图片参数
            Bitmap bitmap = Bitmap.createBitmap(width, height,Bitmap.Config.ARGB_8888);
            // color：需要填充到bitmap中的颜色数组;
            // stride：表示x轴方向上的步长;
            // x,y:绘制图像的起始坐标;
            // width,height:需要绘制的图像大小
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            // An encoding failure is only logged, and the method falls through to return null.
            e.printStackTrace();
        }
        return null;
    }
}
