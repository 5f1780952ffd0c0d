/*
 * Stateless singleton stream Consumer that asks a CaseDetailsFragment to open its file picker, and
 * any other argument type fails the cast.
 */
package com.symelin.vievusolution.details.cases;


final class FilePickerConsumer implements com.annimon.stream.function.Consumer {
    private static final FilePickerConsumer INSTANCE = new FilePickerConsumer();

    private FilePickerConsumer() {
    }

    public static com.annimon.stream.function.Consumer getInstance() {
        return INSTANCE;
    }

    @Override
    public void accept(Object fragment) {
        ((CaseDetailsFragment) fragment).openFilePicker();
    }
}
