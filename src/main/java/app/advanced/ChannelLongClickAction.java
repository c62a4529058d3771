package app.advanced;

/**
 * A guide row's long-press action, handed the row's channel and its programme list (d is invoke).
 * FragmentAction (type 1) is the one the guide uses: it loads the channel's guide.
 */
public interface ChannelLongClickAction extends S4.p_2 {
}
