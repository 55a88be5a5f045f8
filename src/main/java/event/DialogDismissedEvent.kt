package event

/** Posted by FollowWeChatQRDialog when it goes away. */
class DialogDismissedEvent
