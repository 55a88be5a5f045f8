package app.adapter4;

/** The two-level filter popup's first-level list (FilterColorResAdapter), as its click (SelectionClickListener) refreshes it. */
public interface FirstFilterAdapter {
    void notifyDataSetChanged();
}
