package viewspec;

/** A toast look (toastconfig.ToastProvider) under the name the centred message bubble implements. */
public interface MessageViewSpec extends toastconfig.ToastProvider {
}
