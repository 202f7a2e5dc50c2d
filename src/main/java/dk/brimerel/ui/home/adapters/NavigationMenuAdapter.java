/*
 * Lists drawer menu entries, pairing each label in the string array with the drawable id at the
 * same index in the icon array. A row tap reports its position and view to MenuItemCallBack, which
 * is the Context itself, then stores the position in selectedPosition and redraws every row. The
 * row count comes from the label array, so the icon array needs at least as many entries.
 */
package dk.brimerel.ui.home.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import dk.brimerel.R;

public class NavigationMenuAdapter extends RecyclerView.Adapter<NavigationMenuAdapter.ViewHolder> {
    private final String TAG = NavigationMenuAdapter.class.getName();
    private Context mContext;
    private String[] mDrawerMenuItems;
    private int[] mDrawerMenuIcons;
    private int selectedPosition = 0;
    private MenuItemCallBack mMenuItemCallBack;

    public NavigationMenuAdapter(Context context, String[] drawerMenuItems, int[] drawerMenuIcons) {
        this.mContext = context;
        this.mDrawerMenuItems = drawerMenuItems;
        this.mDrawerMenuIcons = drawerMenuIcons;
        // The cast throws ClassCastException unless the Context passed in implements
        // MenuItemCallBack.
        this.mMenuItemCallBack = (MenuItemCallBack) context;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_drawer_menu, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.mMenuItemText.setText(mDrawerMenuItems[position]);
        // getDrawable throws Resources.NotFoundException if the id at this index does not refer to
        // a drawable.
        Drawable img = mContext.getResources().getDrawable(mDrawerMenuIcons[position]);
        holder.mImgMenus.setImageDrawable(img);
    }

    @Override
    public int getItemCount() {
        return mDrawerMenuItems.length;
    }

    public interface MenuItemCallBack {
        void onMenuItemSelected(int position, View view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.tv_menu_item_text)
        protected TextView mMenuItemText;
        @BindView(R.id.menu_item_layout)
        protected RelativeLayout mMenuItemLayout;
        @BindView(R.id.imgMenus)
        AppCompatImageView mImgMenus;



        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The whole row is the click target, so taps on the label or icon also reach onClick
            // unless those views handle clicks themselves.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            // The callback runs before selectedPosition changes and before the rows redraw.
            if (mMenuItemCallBack != null) {
                mMenuItemCallBack.onMenuItemSelected(getLayoutPosition(), v);
            }
            selectedPosition = getLayoutPosition();
            notifyDataSetChanged();

        }
    }
}
