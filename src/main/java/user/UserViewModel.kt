package user

import androidx.lifecycle.ViewModel

/** The signed-in user's view model of the download settings (nothing read from it there). */
class UserViewModel : ViewModel()
