/*
 * Shows one photo per measurement in a RecyclerView, and type chooses whether each row shows the
 * front, side or back photo. onBindViewHolder picks that photo URL, tags the row with a
 * ProgressItem built from the measurement, and loads the image with Glide. Tapping a row sends its
 * position to the ProgressActivity the adapter was built with. The list can be replaced, cleared,
 * or edited by measurement ID, and each change notifies the RecyclerView so rows rebind.
 */
package gartetor.com.br.kotlinbaseapp.ui.progress;

import gartetor.com.br.kotlinbaseapp.R;
import gartetor.com.br.kotlinbaseapp.models.Measurements;
import gartetor.com.br.kotlinbaseapp.models.ProgressItem;
import gartetor.com.br.kotlinbaseapp.utils.GlideApp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

public class ImagesAdapter extends RecyclerView.Adapter<ImagesAdapter.ViewHolder> {
    /**
     * Values for type; onBindViewHolder matches them, so a type outside 0 to 2 selects none of the
     * three photos.
     */
    public static final int VIEW_FRONT = 0;
    public static final int VIEW_BACK = 1;
    public static final int VIEW_SIDE = 2;
    private final LayoutInflater mInflater;
    private final Context mContext;
    /**
     * The constructor keeps the caller's list itself, while setProgresses and clearList install
     * new lists; getProgresses returns whichever list is current.
     */
    public ArrayList<Measurements> mGoals = new ArrayList<>();
    public int type = VIEW_FRONT;

    // data is passed into the constructor
    public ImagesAdapter(Context context, ArrayList<Measurements> progresses, int viewType) {
        this.type = viewType;
        this.mGoals = progresses;
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    public void setType(int viewType) {
        this.type = viewType;
        // Every row's photo depends on type, so all rows are rebound.
        notifyDataSetChanged();
    }

    public void setProgresses(ArrayList<Measurements> progresses) {
        // Copies the given list, so later changes to the caller's list don't reach the adapter
        // without another call.
        this.mGoals = new ArrayList<>(progresses);
        notifyDataSetChanged();
    }

    public ArrayList<Measurements> getProgresses() {
        return this.mGoals;
    }

    public Measurements getProgressAtPosition(int position) {
        return mGoals.get(position);
    }

    // inflates the row layout from xml when needed
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.img_view, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the views in each row
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Measurements measurements = mGoals.get(position);
        String image = "";
        if (type == ImagesAdapter.VIEW_FRONT) {
            image = measurements.getFront();
        } else if (type == ImagesAdapter.VIEW_SIDE) {
            image = measurements.getSide();
        } else if (type == ImagesAdapter.VIEW_BACK) {
            image = measurements.getRear();
        }
        // The tag lets code holding only the row view recover the measurement values and the
        // chosen photo and type.
        holder.itemView.setTag(new ProgressItem(measurements.getId(), measurements.getDesc(), image, type, measurements.getWaist(), measurements.getHip(), measurements.getAbdomen(), measurements.getWeight(), measurements.getDesc()));
        // thumbnail(0.1f) first shows a version of the same image at a tenth of its size, and the
        // placeholder fills the view until loading finishes.
        GlideApp.with(mContext).load(image).placeholder(R.drawable.bg_evaluation_placeholder).thumbnail(0.1f).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.img);
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return mGoals.size();
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tv;
        private ImageView img;

        public ViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.imgview);
            itemView.setOnClickListener(this);
        }

        /**
         * mContext must be a ProgressActivity or the cast throws; getAdapterPosition can be
         * NO_POSITION (-1) while a removal is still pending.
         */
        @Override
        public void onClick(View view) {
            ((ProgressActivity) mContext).goToPosition(getAdapterPosition());
        }
    }

    public int removeItem(Measurements measurements) {
        // Scanning from the end, this removes only the last item with a matching ID and returns
        // the new size; removing one of three items returns 2. When no ID matches it returns 1 and
        // changes nothing.
        for (int i = mGoals.size() - 1; i >= 0; --i) {
            Measurements meas = mGoals.get(i);
            if (measurements.getId().equals(meas.getId())) {
                mGoals.remove(i);
                notifyItemRemoved(i);
                return mGoals.size();
            }
        }
        return 1;
    }

    public void clearList() {
        mGoals = new ArrayList<>();
        notifyDataSetChanged();
    }

    public void updateMeasurement(Measurements measurements) {
        // Unlike removeItem there is no early return, so every item sharing the ID is replaced and
        // notified.
        for (int i = mGoals.size() - 1; i >= 0; --i) {
            Measurements meas = mGoals.get(i);
            if (measurements.getId().equals(meas.getId())) {
                mGoals.set(i, measurements);
                notifyItemChanged(i);
            }
        }
    }

}
