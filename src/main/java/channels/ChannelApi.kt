package channels

/** kotlinx's Channel under the name app.io.ViewUtilsBase's createChannel imports it by. */
typealias ChannelApi<E> = kotlinx.coroutines.channels.Channel<E>
