/*
 * Wraps an IRIS API error as a checked exception: the API message becomes the exception text and
 * its code is kept for getCode, or EMC_PROC_ERROR when only a string is given.
 */
package kz.peldarix.iris.client.exceptions;

import kz.peldarix.iris.model.IrisApiBase;

public class IrisRxClientException extends Exception {
    private static final long serialVersionUID = -2899552624435592422L;
    private IrisApiBase.ErrorMessageCode code;

    /**
     * A null apiErrorMessage fails here, since both of its getters are called during construction.
     */
    public IrisRxClientException(IrisApiBase.ErrorMessage apiErrorMessage) {
        super(apiErrorMessage.getMessage());
        this.code = apiErrorMessage.getCode();
    }

    public IrisRxClientException(String errorMessage) {
        super(errorMessage);
        this.code = IrisApiBase.ErrorMessageCode.EMC_PROC_ERROR;
    }

    public IrisApiBase.ErrorMessageCode getCode() {
        return this.code;
    }
}
