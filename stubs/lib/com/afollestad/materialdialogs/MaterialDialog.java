// Stand-in for com.afollestad.materialdialogs.MaterialDialog (material-dialogs, not served): a
// dialog with a title, a custom view from a layout and a positive button, built by its Builder
// (a(title), a(layout, wrapInScrollView), b(positiveText), a(callback), c() builds). The positive
// button calls the callback and dismisses the dialog.
package com.afollestad.materialdialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class MaterialDialog extends Dialog {

    private final Button positiveButton;

    private MaterialDialog(final Builder builder) {
        super(builder.context);
        setTitle(builder.title);
        LinearLayout root = new LinearLayout(builder.context);
        root.setOrientation(LinearLayout.VERTICAL);
        View customView = LayoutInflater.from(builder.context).inflate(builder.layoutRes, root, false);
        if (builder.wrapInScrollView) {
            ScrollView scrollView = new ScrollView(builder.context);
            scrollView.addView(customView);
            customView = scrollView;
        }
        root.addView(customView);
        positiveButton = new Button(builder.context);
        positiveButton.setText(builder.positiveText);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (builder.callback != null) {
                    builder.callback.a(MaterialDialog.this, DialogAction.POSITIVE);
                }
                dismiss();
            }
        });
        root.addView(positiveButton);
        setContentView(root);
    }

    /**
     * The button of the given action.
     */
    public View a(DialogAction which) {
        return positiveButton;
    }

    public interface SingleButtonCallback {
        void a(MaterialDialog dialog, DialogAction which);
    }

    public static class Builder {
        private final Context context;
        private CharSequence title;
        private int layoutRes;
        private boolean wrapInScrollView;
        private CharSequence positiveText;
        private SingleButtonCallback callback;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder a(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder a(int layoutRes, boolean wrapInScrollView) {
            this.layoutRes = layoutRes;
            this.wrapInScrollView = wrapInScrollView;
            return this;
        }

        public Builder b(CharSequence positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public Builder a(SingleButtonCallback callback) {
            this.callback = callback;
            return this;
        }

        public MaterialDialog c() {
            return new MaterialDialog(this);
        }
    }
}
