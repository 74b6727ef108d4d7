// Stand-in for devlight.io.library.ntb.NavigationTabBar (not served): a row of tabs, each showing
// its model's icon, title and badge; a tap or a(index, ...) selects a tab and tells the listeners.
package devlight.io.library.ntb;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class NavigationTabBar extends LinearLayout {

    private List<c> models = new ArrayList<>();
    private d selectedListener;
    private ViewPager.OnPageChangeListener pageChangeListener;

    public NavigationTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Each tab is built as plain child views, while the library's bar draws its tabs itself.
     */
    public void setModels(List<c> models) {
        this.models = models;
        removeAllViews();
        for (int i = 0; i < models.size(); i++) {
            final int index = i;
            c model = models.get(i);
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            model.iconView = new ImageView(getContext());
            model.iconView.setImageDrawable(model.icon);
            tab.addView(model.iconView);
            TextView title = new TextView(getContext());
            title.setText(model.title);
            tab.addView(title);
            model.badgeView = new TextView(getContext());
            model.badgeView.setText(model.badgeTitle);
            model.badgeView.setVisibility(GONE);
            tab.addView(model.badgeView);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    a(index, true);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    public List<c> getModels() {
        return models;
    }

    /**
     * Selects the tab at index: its selected icon and colour show, the others go back to normal.
     */
    public void a(int index, boolean animate) {
        for (int i = 0; i < models.size(); i++) {
            c model = models.get(i);
            model.iconView.setImageDrawable(i == index ? model.selectedIcon : model.icon);
            getChildAt(i).setBackgroundColor(i == index ? model.color : 0);
        }
        if (selectedListener != null) {
            selectedListener.a(models.get(index), index);
            selectedListener.b(models.get(index), index);
        }
        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(index);
        }
    }

    public void setOnTabBarSelectedIndexListener(d listener) {
        this.selectedListener = listener;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    /**
     * One tab: icon, selected icon, colour, title and badge.
     */
    public static class c {
        private Drawable icon;
        private Drawable selectedIcon;
        private int color;
        private String title;
        private String badgeTitle;
        private ImageView iconView;
        private TextView badgeView;

        /** Shows the badge. */
        public void d() {
            if (badgeView != null) badgeView.setVisibility(VISIBLE);
        }

        /** Hides the badge. */
        public void e() {
            if (badgeView != null) badgeView.setVisibility(GONE);
        }

        public static class a_2 {
            private c model = new c();

            public a_2(Drawable icon, int color) {
                model.icon = icon;
                model.selectedIcon = icon;
                model.color = color;
            }

            public a_2 a(Drawable selectedIcon) {
                model.selectedIcon = selectedIcon;
                return this;
            }

            public a_2 b(String badgeTitle) {
                model.badgeTitle = badgeTitle;
                return this;
            }

            public a_2 a(String title) {
                model.title = title;
                return this;
            }

            public c a() {
                return model;
            }
        }
    }

    /**
     * Told of each selection: a first, then b.
     */
    public interface d {
        void a(c model, int index);

        void b(c model, int index);
    }
}
