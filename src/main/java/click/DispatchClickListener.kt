package click

/** DispatchClickListener under the name the first commit's files import it by. */
typealias DispatchClickListener = ui.click.DispatchClickListener
