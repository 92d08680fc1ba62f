/*
 * Declares get and set access to a response's list of result strings.
 */
package com.valtero.testingservice.v1.to;

import java.util.List;

public interface LogFileResponseDelegate {
    List<String> getResult();

    void setResult(List<String> result);
}
