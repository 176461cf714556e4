/*
 * Feeds a grid from the VideoMain it was built with. Every call reads main.dataparse live, so the
 * count, the items and the rows follow that list as it grows. Each row is inflated from video_item
 * on first use and reused after that, then filled with the model's two URLs and a Picasso
 * thumbnail load.
 */
package com.ixvoro.popular.videolucuindonesia;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

/**
 * Grid entries over VideoMain's dataparse: the thumbnail, and the image and video values in
 * hidden text fields that VideoMain's click handler reads back.
 */
public class VideoAdapter extends BaseAdapter {

    private final VideoMain main;

    public VideoAdapter(VideoMain main) {
        this.main = main;
    }

    @Override
    public int getCount() {
        return main.dataparse.size();
    }

    @Override
    public Object getItem(int position) {
        return main.dataparse.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a null convertView is inflated; a reused row keeps its old texts and image until
        // the lines below overwrite all three.
        if (convertView == null) {
            convertView = main.getLayoutInflater().inflate(R.layout.video_item, parent, false);
        }
        VideoModel model = main.dataparse.get(position);
        ((TextView) convertView.findViewById(R.id.imgs)).setText(model.image_url);
        ((TextView) convertView.findViewById(R.id.name)).setText(model.video_url);
        // The placeholder fills the image until the download lands, so a reused row does not show
        // the previous entry's thumbnail meanwhile.
        Picasso.with(main).load(model.image_url).placeholder(R.drawable.placeholder)
                .into((ImageView) convertView.findViewById(R.id.image));
        return convertView;
    }
}
