/*
 * Pages a ViewPager through a list of image urls. Each page inflates item_slide_pic and has Glide
 * load its url into the ImageView, showing a placeholder until the image arrives. The page object
 * is the view itself, which is why isViewFromObject compares identity and destroyItem removes that
 * view from the container.
 */
package fenix.team.aln.dehkade.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import fenix.team.aln.dehkade.R;

import java.util.List;

/**
 * The pages of Act_ShowPic_adpter: one full-screen image per url, loaded with Glide.
 */
public class SlideAdapter extends PagerAdapter {
    private Context continst;
    /**
     * There is one page per entry, in list order, so the page count is the list's size.
     */
    private List<String> img_url;

    /**
     * The description list is taken as the caller passes it; the pages show only the images.
     */
    public SlideAdapter(Context context, List<String> img_url, List<String> description_list) {
        this.continst = context;
        this.img_url = img_url;
    }

    @Override
    public int getCount() {
        return img_url.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The page is inflated with attachToRoot false and then added to the container explicitly,
        // because instantiateItem must add the page itself.
        View view = LayoutInflater.from(continst).inflate(R.layout.item_slide_pic, container, false);
        ImageView ivSlidePic = (ImageView) view.findViewById(R.id.ivSlidePic);
        Glide.with(continst)
                .load(img_url.get(position))
                .placeholder(R.drawable.ic_placholder_large)
                .dontAnimate()
                .into(ivSlidePic);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The object compared here is the view that instantiateItem returned.
        return view == object;
    }
}
