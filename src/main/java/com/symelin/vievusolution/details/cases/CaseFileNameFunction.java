/*
 * Stateless singleton stream Function that maps each CaseFile to its file name, and inputs of any
 * other type fail the cast.
 */
package com.symelin.vievusolution.details.cases;

import com.symelin.vievusolution.bean.CaseFile;


final class CaseFileNameFunction implements com.annimon.stream.function.Function {
    /**
     * One shared instance is enough because it holds no state.
     */
    private static final CaseFileNameFunction INSTANCE = new CaseFileNameFunction();

    private CaseFileNameFunction() {
    }

    public static com.annimon.stream.function.Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object file) {
        return ((CaseFile) file).getFileName();
    }
}
