// Stand-in under the shrunk name opendelegate.ValidationResult: androidx.room.RoomOpenDelegate.ValidationResult (qrBitmap.Delegate hands it on).
package opendelegate;

public final class ValidationResult {
    public final boolean isValid;
    public final String expectedFoundMsg;

    public ValidationResult(boolean isValid, String expectedFoundMsg) {
        this.isValid = isValid;
        this.expectedFoundMsg = expectedFoundMsg;
    }
}
