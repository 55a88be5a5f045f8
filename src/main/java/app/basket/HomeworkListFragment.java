package app.basket;

import com.callalio.main.fragment.HomeworkFragment;

/** The homework tab (HomeworkFragment) under the name the main screen creates it by. */
public class HomeworkListFragment extends HomeworkFragment {
}
