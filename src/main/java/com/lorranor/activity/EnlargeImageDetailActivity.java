/*
 * Shows one image full screen in a zoomable PhotoView. Glide loads the image from the URL in the
 * "imgurl" intent extra and fits it to the centre. Tapping the image closes the activity. When the
 * activity pauses because it is finishing, the exit animation is turned off.
 */
package com.lorranor.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.lorranor.R;

public class EnlargeImageDetailActivity extends Activity implements View.OnClickListener {
    PhotoView photoView;
    private String imageUrl="";
    private String mCookie;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asks for dark status-bar icons so they can be seen on a light background.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.photo_detail_layout);
        photoView = this.findViewById(R.id.photoview);
        imageUrl = getIntent().getStringExtra("imgurl");
        photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        initData(imageUrl);
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    private void initData(String url) {
        Glide.with(this).load(url).into(photoView);
    }

    private void setListener() {
        photoView.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == photoView.getId()) {
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The transition is removed only when the activity is closing, so other pauses keep the
        // default animation.
        if (isFinishing()) {
            overridePendingTransition(0,0);
        }
    }
}
