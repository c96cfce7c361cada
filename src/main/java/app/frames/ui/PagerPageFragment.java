/*
 * Shows one image page and reports taps to a listener. The creator sets imageResId and
 * clickListener as public fields before the view is built, because onCreateView reads them only
 * then.
 */
package app.frames.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import beauty.shop.waterfall.photo.frames.R;

import com.makeramen.roundedimageview.RoundedImageView;

public class PagerPageFragment extends Fragment {
    public PageClickListener clickListener;
    public  int imageResId;
    public PagerPageFragment() {
    }
    public static interface PageClickListener {
        void onPageClick();
    }
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.image_fragment, container, false);
        RoundedImageView imv = view.findViewById(R.id.imv);
        // Zero means no image was set, so the layout's own image is kept.
        if(imageResId != 0) {
            imv.setImageResource(imageResId);
        }
        if(clickListener != null)
            imv.setOnClickListener(l-> clickListener.onPageClick());
        Bundle args = getArguments();
        if(args != null) {
            // An isCorner argument leaves the first two corners square and rounds the last two by
            // 70; without arguments the corners stay as the layout sets them.
            if (args.getBoolean("isCorner")) {
                imv.setCornerRadius(0.0f, 0.0f, 70.0f, 70.0f);
            }
        }

        return view;
    }
}
