package subjects

/** The member permissions of the member screen (permissionResult). */
typealias SubjectViewModel = app.viewmodel.ApiViewModel
