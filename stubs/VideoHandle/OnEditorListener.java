// Stand-in for VideoHandle.OnEditorListener (EpMedia video editor, not served): the editor's callbacks.
package VideoHandle;

public interface OnEditorListener {
    void onSuccess();

    void onFailure();

    void onProgress(float progress);
}
