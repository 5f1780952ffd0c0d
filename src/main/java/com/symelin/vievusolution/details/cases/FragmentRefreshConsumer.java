package com.symelin.vievusolution.details.cases;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Stateless singleton. Given a CaseDetailsFragment, it opens that fragment's file picker.
 */
final class FragmentRefreshConsumer implements com.a.a.a.c {
    private static final FragmentRefreshConsumer INSTANCE = new FragmentRefreshConsumer();

    private FragmentRefreshConsumer() {
    }

    public static com.a.a.a.c getInstance() {
        return INSTANCE;
    }

    @Override
    @LambdaForm$Hidden
    public void a(Object fragment) {
        ((CaseDetailsFragment) fragment).openFilePicker();
    }
}
