package com.galtaren.claimmate.activities;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.galtaren.claimmate.R;

/**
 * Shows the photo whose URL comes in the "image" extra over the whole screen. The image view shares
 * the transition name PhotoAdapter gives the tapped photo.
 */
public class ViewImageActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_view_image);

        ImageView imv_image = findViewById(R.id.imv_image);
        imv_image.setTransitionName(getString(R.string.transition));
        Glide.with(this).load(getIntent().getStringExtra("image")).into(imv_image);
    }
}
