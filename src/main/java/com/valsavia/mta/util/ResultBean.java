/*
 * Carries an integer result code with a string payload, both annotated as JSON fields, and is
 * Serializable so instances can be written out and read back as a byte stream.
 */
package com.valsavia.mta.util;

import androidx.annotation.Keep;

import com.caldebex.app.JsonField;

import java.io.Serializable;

@Keep
public class ResultBean implements Serializable {
    /**
     * Values to compare result_code against; the no-argument constructor leaves the code at 0,
     * which matches neither.
     */
    public static final int CODE_SUC = 200;
    public static final int CODE_FAIL = -1;

    public ResultBean() {
    }

    public ResultBean(int code, String data) {
        this.result_code = code;
        this.result_data = data;
    }

    /**
     * A fixed serial version keeps previously serialized instances readable while the field layout
     * stays compatible.
     */
    private static final long serialVersionUID = 5507665592182407382L;

    @JsonField
    private int result_code;

    @JsonField
    private String result_data;

    public int getResult_code() {
        return result_code;
    }

    public String getResult_data() {
        return result_data;
    }

    public void setResult_code(int result_code) {
        this.result_code = result_code;
    }

    public void setResult_data(String result_data) {
        this.result_data = result_data;
    }

    @Override
    public String toString() {
        return "ResultBean [result_code=" + result_code + ", result_data="
                + result_data + "]";
    }

}
