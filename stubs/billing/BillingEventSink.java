// Stand-in under the shrunk name billing.BillingEventSink: Play Billing's internal billing-logger interface (its log
// methods take the AAR's internal proto messages, so they stay on the implementing class).
package billing;

public interface BillingEventSink {
}
