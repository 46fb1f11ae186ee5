/*
 * Checked exception that carries an IrisApiBase.ErrorMessageCode along with the usual message and
 * cause. Constructors without a code set EMC_UNKNOWN. getIrisApiErrorMessage passes the message
 * and code to IrisApiUtils.error.
 */
package kz.peldarix.iris.exceptions;

import kz.peldarix.iris.model.IrisApiBase;
import kz.peldarix.iris.utils.IrisApiUtils;

public class IrisApiException extends Exception {

    public static final long serialVersionUID = 1775551778834609174L;

    public final IrisApiBase.ErrorMessageCode errorCode;

    public IrisApiException(String message) {
        super(message);
        errorCode = IrisApiBase.ErrorMessageCode.EMC_UNKNOWN;
    }

    public IrisApiException(Throwable cause) {
        // The message is taken from the cause, so a null cause throws NullPointerException before
        // super runs.
        super(cause.getMessage(), cause);
        errorCode = IrisApiBase.ErrorMessageCode.EMC_UNKNOWN;
    }

    public IrisApiException(String message, Throwable cause) {
        super(message, cause);
        errorCode = IrisApiBase.ErrorMessageCode.EMC_UNKNOWN;
    }

    public IrisApiException(IrisApiBase.ErrorMessageCode code) {
        // The code's toString text becomes the message, so a null code throws NullPointerException
        // here.
        super(code.toString());
        errorCode = code;
    }

    public IrisApiException(String message, IrisApiBase.ErrorMessageCode code) {
        super(message);
        errorCode = code;
    }

    public IrisApiException(Throwable cause, IrisApiBase.ErrorMessageCode code) {
        super(cause.getMessage(), cause);
        errorCode = code;
    }

    public IrisApiException(String message, Throwable cause, IrisApiBase.ErrorMessageCode code) {
        super(message, cause);
        errorCode = code;
    }

    public IrisApiBase.ErrorMessageCode getErrorCode() {
        return errorCode;
    }

    public IrisApiBase.ErrorMessage getIrisApiErrorMessage() {
        // getMessage returns whatever the chosen constructor stored, which may be null if the
        // cause had no message.
        return IrisApiUtils.error(this.getMessage(), errorCode);
    }
}
