/*
 * Builds the home screen on a host activity. It inflates the layout into host, wires the camera,
 * album, frame, banner and policy buttons, and fills a ViewPager with image pages and, optionally,
 * ad pages. Every view lookup, permission request and intent goes through host, not through this
 * object, so setupHome needs host set by the one-argument constructor first. Taps on image pages
 * come back through onPageClick, which starts the same gallery flow as the buttons. Every photo
 * entry point ends in host's onActivityResult, which opens the editor with the request code of the
 * entry that started it.
 */
package app.frames.ui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.frames.ads.AdsPageFragment;

import beauty.shop.waterfall.photo.frames.R;

import com.msc.newpiceditorrepo.ui.home.StartHomeActivity;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

import e.v.z;

import g.g.a.b.b.InterstitialAds;

import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends StartHomeActivity implements PagerPageFragment.PageClickListener {
    public StartHomeActivity host;

    public ViewPager viewPager;
    public WormDotsIndicator dotsIndicator;


    /**
     * host stays null here, so setupHome and onPageClick can only run on an instance made with the
     * other constructor.
     */
    public HomeActivity() {
    }

    public HomeActivity(StartHomeActivity host ) {
        this.host = host;
    }

    @Override
    public void setupHome(Bundle savedInstanceState) {
        //option 7 ///////////////////
        host.setContentView(R.layout.activity_home_option7);

        // The camera uses code 509, the code that onActivityResult treats as a camera capture
        // rather than a chooser result; host must be a PhotoBaseActivity for this call, so
        // StartHomeActivity is one.
        host.findViewById(R.id.btnCamera ).setOnClickListener(v-> InterstitialAds.showThen(host,
                ()-> PhotoBaseActivity.requestCameraPermission(host, 509)));
        // The album screen is started directly, with no permission check and no result code, so it
        // never reaches onActivityResult.
        host.findViewById(R.id.btnAlbum ).setOnClickListener(v-> InterstitialAds.showThen(host,
                ()-> PhotoBaseActivity.openAlbum(host)));
        LinearLayout btnFrame = host.findViewById(R.id.btnSticker );
        ImageView imvFrame = host.findViewById(R.id.imvFrame );
        TextView textFrame = host.findViewById(R.id.textFrame );
        textFrame.setText("Waterfall");
        imvFrame.setImageResource(R.drawable.ic_frame_home7);

        // The frame button, both banners and page taps all go through requestGalleryPermission;
        // their codes 101, 2041, 206 and 105 only pass through onActivityResult into the editor's
        // request extra.
        btnFrame.setOnClickListener(v-> requestGalleryPermission(101, host));
        TextView textTopbar = host.findViewById(butterknife.R.id.title);
        textTopbar.setText("Waterfall Photo Frames");
        host.findViewById(R.id.btnPolicy ).setOnClickListener(v->{
            // The dialog loads a remote page, so it opens only when z.isNetworkAvailable passes;
            // otherwise an error toast is shown.
            if(z.isNetworkAvailable(host)) {
                AlertDialog.Builder alert = new AlertDialog.Builder(host);
                LayoutInflater factory = host.getLayoutInflater();
                final View view = factory.inflate(R.layout.policy_view, null, false);

                WebView wv = view.findViewById(R.id.webview);
                WebSettings webSettings = wv.getSettings();
                webSettings.setJavaScriptEnabled(true);
                wv.loadUrl("https://privacy.example/Privacy.html");

                alert.setView(view);
                // A button with a null listener still dismisses the dialog when pressed.
                alert.setNegativeButton("Agree", null);
                alert.show();
            }else {
                Toast.makeText(host, host.getString(R.string.connection_error), Toast.LENGTH_LONG).show();
            }
        });

        //pager /////////////
        viewPager = host.findViewById(R.id.viewPager);
        dotsIndicator = host.findViewById(R.id.dotsIndicator);

        // With z.e() true the order is ad, pager_01, ad with secondSlot, pager_02, pager_03, which
        // makes five pages; otherwise only the three image pages remain, so each image's position
        // depends on that flag.
        List<Fragment> fragments = new ArrayList<>();
        PagerPageFragment page;
        if(z.e()) {
            AdsPageFragment adsPageFragment =new AdsPageFragment();
            adsPageFragment.layoutResId = R.layout.ads_home_7;
            fragments.add(adsPageFragment);
        }
        page = new PagerPageFragment();
        page.clickListener = this;
        page.imageResId = R.drawable.pager_01;
        fragments.add(page);
        if(z.e()) {
            AdsPageFragment adsPageFragment = new AdsPageFragment();
            adsPageFragment.layoutResId = R.layout.ads_home_7;
            adsPageFragment.secondSlot = true;
            fragments.add(adsPageFragment);
        }
        page = new PagerPageFragment();
        page.clickListener = this;
        page.imageResId = R.drawable.pager_02;
        fragments.add(page);
        page = new PagerPageFragment();
        page.clickListener = this;
        page.imageResId = R.drawable.pager_03;
        fragments.add(page);

        FramesPagerAdapter adapter = new FramesPagerAdapter(host.getSupportFragmentManager());
        // The list is assigned before setAdapter, so the page count the pager reads on attach
        // already includes every page.
        adapter.fragments = fragments;
        viewPager.setAdapter(adapter);
        // The indicator is attached after the adapter, so it has the adapter's pages to build its
        // dots from.
        dotsIndicator.setViewPager(viewPager);

        host.findViewById(R.id.banner1).setOnClickListener(v->
                requestGalleryPermission(2041, host));

        host.findViewById(R.id.banner2).setOnClickListener(v->
                requestGalleryPermission(206, host));
    }
    @Override
    public void onPageClick() {
        // Every image page opens the gallery: positions 0 to 2 without ads, 1, 3 and 4 with them.
        int currentItem = viewPager.getCurrentItem();
        // viewPager is only set in setupHome, so this needs setupHome to have run; positions above
        // 4 reach the empty default and do nothing.
        switch (currentItem) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                requestGalleryPermission(105, host);
                break;
            default:
        }
    }
}
