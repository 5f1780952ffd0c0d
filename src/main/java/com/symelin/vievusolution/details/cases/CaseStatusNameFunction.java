package com.symelin.vievusolution.details.cases;

import com.symelin.vievusolution.bean.CaseStatus;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Stateless singleton mapping a CaseStatus to its name. statusAdapter uses it for the spinner
 * labels.
 */
final class CaseStatusNameFunction implements com.a.a.a.d {
    private static final CaseStatusNameFunction INSTANCE = new CaseStatusNameFunction();

    private CaseStatusNameFunction() {
    }

    public static com.a.a.a.d getInstance() {
        return INSTANCE;
    }

    @Override
    @LambdaForm$Hidden
    public Object a(Object status) {
        return ((CaseStatus) status).getName();
    }
}
