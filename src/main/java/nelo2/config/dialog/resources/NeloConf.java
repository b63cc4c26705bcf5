package nelo2.config.dialog.resources;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Put on the Application class to give the crash dialog resources; Nelo2Manager reads it at init
 * into a Nelo2Configuration.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface NeloConf {

    int resDialogIcon() default android.R.drawable.ic_dialog_alert;

    int resDialogText() default 0;

    int resDialogTitle() default 0;
}
