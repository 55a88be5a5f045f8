package click

/** DispatchClickListener under the name its callers import it by. */
typealias DispatchClickListener = ui.click.DispatchClickListener
