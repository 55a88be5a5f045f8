package listener

/** DispatchClickListener under the name the home page's column row imports it by. */
typealias ItemViewClickListener = click.DispatchClickListener
