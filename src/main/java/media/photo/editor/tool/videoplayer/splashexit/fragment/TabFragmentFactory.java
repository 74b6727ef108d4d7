/*
 * Fragment that shows one title string in the text view of a simple card layout, the title coming
 * only from newInstance.
 */
package media.photo.editor.tool.videoplayer.splashexit.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import media.photo.editor.tool.videoplayer.R;

@SuppressLint("ValidFragment")
public class TabFragmentFactory extends Fragment {

    private String title;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_simple_card, null);
        TextView txt = (TextView) view.findViewById(R.id.card_title_tv);
        txt.setText(title);
        return view;

    }

    /**
     * The title goes into a plain field, not an arguments Bundle; a fragment made with the bare
     * constructor has a null title and shows empty text.
     */
    public static TabFragmentFactory newInstance(String title) {

        TabFragmentFactory fragment = new TabFragmentFactory();
        fragment.title = title;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
