/*
 * Stateless singleton stream Function that maps a CaseStatus to its name, which CaseEditFragment's
 * status adapter uses as each entry's text.
 */
package com.symelin.vievusolution.details.cases;

import com.symelin.vievusolution.bean.CaseStatus;


final class CaseStatusNameFunction implements com.annimon.stream.function.Function {
    private static final CaseStatusNameFunction INSTANCE = new CaseStatusNameFunction();

    private CaseStatusNameFunction() {
    }

    public static com.annimon.stream.function.Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object status) {
        return ((CaseStatus) status).getName();
    }
}
