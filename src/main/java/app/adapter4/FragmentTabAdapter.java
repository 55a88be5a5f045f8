/*
 * Pages a ViewPager through a list of fragments, one page per entry. getItem reads straight from
 * the list, so the instances the caller built are the ones shown.
 */
package app.adapter4;

import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public final class FragmentTabAdapter extends FragmentStatePagerAdapter {
    /**
     * This is the caller's own list, not a copy. getCount reflects changes made to it once the
     * pager is notified.
     */
    public final ArrayList fragments;

    public FragmentTabAdapter(FragmentManager fragmentManager, ArrayList<Fragment> fragments) {
        super(fragmentManager);
        this.fragments = fragments;
    }

    // Pages are never destroyed, so their fragments stay alive.
    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public final int getCount() {
        return this.fragments.size();
    }

    @Override
    public final Fragment getItem(int position) {
        return (Fragment) this.fragments.get(position);
    }

    // Every page is rebuilt when the data set changes.
    @Override
    public final int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public final Parcelable saveState() {
        // Returning null means no fragment state is saved along with the pager.
        return null;
    }
}
