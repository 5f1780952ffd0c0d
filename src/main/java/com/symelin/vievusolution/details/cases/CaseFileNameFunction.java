package com.symelin.vievusolution.details.cases;

import com.symelin.vievusolution.bean.CaseFile;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Stateless singleton that maps a CaseFile to its file name.
 */
final class CaseFileNameFunction implements com.a.a.a.d {
    private static final CaseFileNameFunction INSTANCE = new CaseFileNameFunction();

    private CaseFileNameFunction() {
    }

    public static com.a.a.a.d getInstance() {
        return INSTANCE;
    }

    @Override
    @LambdaForm$Hidden
    public Object a(Object file) {
        return ((CaseFile) file).getFileName();
    }
}
