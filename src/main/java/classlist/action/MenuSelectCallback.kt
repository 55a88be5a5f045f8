package classlist.action

import com.callalio.common.bean.MenuResponseBean
import com.callalio.me.fragment.MenuListFragment

// MenuSelectCallback — callback for selecting a menu item.
// Queries the view model by the menu's id and remembers the menu's name.
class MenuSelectCallback(
    private val fragment: MenuListFragment
) : (MenuResponseBean?) -> Unit {

    override fun invoke(menuBean: MenuResponseBean?) {
        menuBean?.let { bean ->
            val menuId = bean.id
            // A null bean or null id does nothing; the title is stored only after the query is
            // issued.
            if (menuId != null) {
                fragment.viewModel.value.queryById(menuId)
                fragment.menuTitle = bean.menuName
            }
        }
    }
}
