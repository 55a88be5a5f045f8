package broadcast

/** androidx's LocalBroadcastManager under the name the answer sheet list imports it by. */
typealias LocalBroadcaster = androidx.localbroadcastmanager.content.LocalBroadcastManager
