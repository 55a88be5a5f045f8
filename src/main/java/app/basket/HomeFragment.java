package app.basket;

import com.callalio.main.fragment.ZujuanFragment;

/** The home tab (ZujuanFragment) under the name the main screen creates it by. */
public class HomeFragment extends ZujuanFragment {
}
