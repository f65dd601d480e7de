// Build step: converts an AAR built on the old support library to androidx with the served
// jetifier-processor. Usage: java -cp <jetifier class path> build/Jetify.java in.aar out.aar
import com.android.tools.build.jetifier.core.config.Config;
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.core.rule.RewriteRule;
import com.android.tools.build.jetifier.core.rule.RewriteRulesMap;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class Jetify {
    public static void main(String[] args) {
        Config c = ConfigParser.INSTANCE.loadDefaultConfig();
        List<RewriteRule> rules = new ArrayList<>();
        // The holder overrides RecyclerView.ViewHolder's package-private methods, so it must move
        // into RecyclerView's new package, not where the default rules send android/support/v7/widget.
        rules.add(new RewriteRule("android/support/v7/widget/RebindReportingHolder(.*)",
                "androidx/recyclerview/widget/RebindReportingHolder{0}"));
        rules.addAll(c.getRulesMap().getRewriteRules());
        c = c.copy(c.component1(), c.component2(), new RewriteRulesMap(rules), c.component4(), c.component5(),
                c.component6(), c.component7(), c.component8(), c.component9(), c.component10());
        Processor.Companion.createProcessor3(c, false, false, true, false, false, null)
                .transform2(Set.of(new FileMapping(new File(args[0]), new File(args[1]))), true, false);
    }
}
