/*
 * Adapts a list of ReviewItem to review_row views. A holder stored in each row's tag keeps the
 * four child views, so a recycled row skips findViewById. Every call sets all four fields from the
 * review at that position.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.zenratia.city.distance.R;

import java.util.ArrayList;

/**
 * Shows a place's reviews, one review_row each: author, stars, when, and the text.
 */
public class ReviewsAdapter extends BaseAdapter {

    public Context context;
    public LayoutInflater inflater;
    public ArrayList<ReviewItem> reviews = new ArrayList<ReviewItem>();

    public ReviewsAdapter(Context context, ArrayList<ReviewItem> reviews) {
        this.context = context;
        this.reviews = reviews;
        // Fetched once from the context and reused for every row.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return reviews.size();
    }

    public Object getItem(int position) {
        return reviews.get(position);
    }

    public long getItemId(int position) {
        // The id is the position, because reviews carry no id.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row gets its child views looked up once and kept in a holder.
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated without a parent, so the list view sizes the row with its own defaults.
            convertView = inflater.inflate(R.layout.review_row, null);
            holder.authorText = (TextView) convertView.findViewById(R.id.review_row_txt_author);
            holder.ratingBar = (RatingBar) convertView.findViewById(R.id.review_row_rating);
            holder.timeText = (TextView) convertView.findViewById(R.id.review_row_txt_time);
            holder.reviewText = (TextView) convertView.findViewById(R.id.review_row_txt_text);
            // The tag keeps the holder with the row for later reuse.
            convertView.setTag(holder);
        } else {
            // A recycled row reuses the holder set when it was first inflated.
            holder = (ViewHolder) convertView.getTag();
        }
        // All four views are set every time, so a recycled row shows nothing of the review it
        // showed before.
        ReviewItem review = reviews.get(position);
        holder.authorText.setText(review.authorName);
        // The float rating goes directly to the RatingBar. A missing rating shows as 0 stars.
        holder.ratingBar.setRating(review.rating);
        holder.timeText.setText(review.relativeTime);
        holder.reviewText.setText(review.text);
        return convertView;
    }

    /**
     * Holds the four child views of one row, filled once when the row is inflated.
     */
    public class ViewHolder {
        public TextView authorText;
        public RatingBar ratingBar;
        public TextView timeText;
        public TextView reviewText;
    }
}
