// Runs in the 'initialize' phase through gmavenplus:
// 1. resolves the flat, non-transitive list in tools/deps.txt and adds it to the project's artifacts;
// 2. unpacks every `aar` and points the artifact at its classes.jar, so kotlinc, javac and surefire see jars;
// 3. merges the app manifest with the <application> components of the AAR manifests;
// 4. packages app + AAR res/ with Debian's aapt (v1) into a resource apk, generating R.java for every AAR
//    package that has resources (not for the packages whose R.java is hand-written in the sources);
// 5. writes com/android/tools/test_config.properties for Robolectric (binary resources mode).
import groovy.xml.XmlNodePrinter
import groovy.xml.XmlParser
import java.util.zip.ZipFile
import org.apache.maven.artifact.DefaultArtifact
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import org.eclipse.aether.RepositorySystem
import org.eclipse.aether.resolution.ArtifactRequest

def base = project.basedir
def work = new File(project.build.directory, 'android')
def aarRoot = new File(work, 'aars')
aarRoot.mkdirs()
def handler = { String type -> def h = new DefaultArtifactHandler(type); h.extension = 'jar'; h.language = 'java'; h.addedToClasspath = true; h }

// ---- 1. tools/deps.txt: "group:artifact:version[:aar] [test]" ----------------------------------------------
def lines = new File(base, 'tools/deps.txt').readLines()*.trim().findAll { it && !it.startsWith('#') }
def requests = lines.collect { l ->
    def (gav, scope) = (l.split(/\s+/) as List) + ['compile']
    def (g, a, v, t) = (gav.split(':') as List) + ['jar']
    new ArtifactRequest(new org.eclipse.aether.artifact.DefaultArtifact(g, a, '', t, v), project.remoteProjectRepositories, null)
}
def system = session.container.lookup(RepositorySystem)
def resolved = system.resolveArtifacts(session.repositorySession, requests)
def added = [] as LinkedHashSet
def declared = project.artifacts.collect { it.groupId + ':' + it.artifactId } as Set
resolved.eachWithIndex { r, i ->
    def x = r.artifact
    if (declared.contains(x.groupId + ':' + x.artifactId)) return   // the pom's own dependencies win
    def a = new DefaultArtifact(x.groupId, x.artifactId, x.version, lines[i].endsWith(' test') ? 'test' : 'compile', x.extension, null, handler(x.extension))
    a.file = x.file
    added << a
}

// ---- 2. AARs -> classes.jar ---------------------------------------------------------------------
def libs = []
def extra = []
(project.artifacts + added).findAll { it.type == 'aar' }.each { a ->
    def dir = new File(aarRoot, "${a.groupId}_${a.artifactId}_${a.baseVersion}")
    def stamp = new File(dir, '.unpacked')
    if (!stamp.exists()) {
        dir.deleteDir()
        new ZipFile(a.file).withCloseable { zip ->
            zip.entries().findAll { !it.directory }.each { e ->
                def f = new File(dir, e.name)
                f.parentFile.mkdirs()
                f.withOutputStream { it << zip.getInputStream(e) }
            }
        }
        stamp.text = a.file.path
    }
    def jar = new File(dir, 'classes.jar')
    if (!jar.exists()) new java.util.jar.JarOutputStream(new FileOutputStream(jar)).close()
    a.file = jar
    a.artifactHandler = handler('aar')
    // jars shipped inside AARs (libs/*.jar, e.g. emoji2's repackaged.jar) join the artifacts too
    new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') }?.each { j ->
        def e = new DefaultArtifact(a.groupId, a.artifactId, a.version, a.scope, 'jar', j.name - '.jar', handler('jar'))
        e.file = j
        extra << e
    }
    libs << [id: a.id, dir: dir, pkg: new XmlParser(false, false).parse(new File(dir, 'AndroidManifest.xml')).'@package']
}
// every later mojo filters the resolved set by its own scope, so the additions go there
project.resolvedArtifacts = new LinkedHashSet(project.artifacts + added + extra)
log.info("android.groovy: ${added.size()} artifacts, ${libs.size()} AARs unpacked into ${aarRoot}")

// ---- 3. manifest merge (only what Robolectric needs: components, meta-data, permissions) --------
def appPkg = project.properties['android.package']
def parse = { File f -> new XmlParser(false, false).parse(f) }
def app = parse(new File(base, 'src/main/AndroidManifest.xml'))
def appNode = app.application[0]
def absName = { String pkg, String n -> n?.startsWith('.') ? pkg + n : n }
libs.each { lib ->
    def m = parse(new File(lib.dir, 'AndroidManifest.xml'))
    m.'uses-permission'.each { up ->
        if (!app.'uses-permission'.any { it.'@android:name' == up.'@android:name' }) app.children().add(0, up)
    }
    m.application.each { la ->
        la.children().each { c ->
            if (c.'@tools:node' == 'remove') return
            def name = absName(lib.pkg, c.'@android:name')
            if (name) c.attributes().put('android:name', name)
            def existing = appNode.children().find { it.name() == c.name() && it.'@android:name' == name }
            if (existing == null) {
                appNode.append(c)
            } else {
                c.children().each { cc ->
                    if (!existing.children().any { it.'@android:name' == cc.'@android:name' }) existing.append(cc)
                }
            }
        }
    }
}
def clean
clean = { node ->
    node.attributes().keySet().findAll { it.toString().startsWith('tools:') }.each { node.attributes().remove(it) }
    node.attributes().each { k, v -> if (v instanceof String) node.attributes().put(k, v.replace('${applicationId}', appPkg)) }
    node.children().findAll { it instanceof Node }.each { clean(it) }
}
clean(app)
def mergedManifest = new File(work, 'AndroidManifest.xml')
mergedManifest.withWriter('UTF-8') { w ->
    w << '<?xml version="1.0" encoding="utf-8"?>\n'
    def printer = new XmlNodePrinter(new PrintWriter(w))
    printer.preserveWhitespace = true
    printer.print(app)
}

// ---- 4. resources -> aapt ----------------------------------------------------------------------
// aapt v1 (framework-res API 29) cannot compile some newer AAR resources; those qualifier folders are
// only used on API 30+ devices, so they are dropped from the copy.
def dropQualifier = ~/.*-v(3[0-9]|[4-9][0-9])$/
def newerFrameworkAttrs = [lStar: 0x01010647]   // android.R.attr.lStar (API 31)
def appRes = new File(base, 'src/main/res')
def resDirs = [appRes]
def libPackages = [] as LinkedHashSet
def handwritten = project.properties['android.handwrittenR'].split(',')*.trim() as Set
libs.each { lib ->
    def res = new File(lib.dir, 'res')
    if (res.isDirectory() && res.list().length > 0) {
        res.listFiles().findAll { it.name ==~ dropQualifier }.each { it.deleteDir() }
        // aapt1 does not know the <id name="x"/> shorthand of aapt2: rewrite it as <item type="id" name="x"/>
        res.listFiles().findAll { it.name.startsWith('values') }.each { vd ->
            vd.listFiles().findAll { it.name.endsWith('.xml') }.each { f ->
                def t = f.getText('UTF-8')
                def u = t.replaceAll(/<id(\s)/, '<item type="id"$1').replace('</id>', '</item>')
                // framework attrs newer than aapt's framework-res cannot be declared in a styleable;
                // they are put back into the generated R.java below
                newerFrameworkAttrs.each { name, id -> u = u.replace('<attr name="android:' + name + '"/>', '') }
                if (u != t) f.setText(u, 'UTF-8')
            }
        }
        resDirs << res
    }
    def rtxt = new File(lib.dir, 'R.txt')
    if (rtxt.exists() && rtxt.length() > 0 && lib.pkg != appPkg && !handwritten.contains(lib.pkg)) libPackages << lib.pkg
}
def assets = new File(work, 'assets')
assets.deleteDir()
assets.mkdirs()
libs*.dir.each { d ->
    def a = new File(d, 'assets')
    if (a.isDirectory()) a.eachFileRecurse(groovy.io.FileType.FILES) { f ->
        def t = new File(assets, a.toPath().relativize(f.toPath()).toString())
        t.parentFile.mkdirs()
        t.bytes = f.bytes
    }
}
def gen = new File(project.build.directory, 'generated-sources/r')
gen.deleteDir()
gen.mkdirs()
def apk = new File(work, 'resources.ap_')
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--non-constant-id', '--no-version-vectors',
           '-M', mergedManifest.path, '-I', '/usr/share/android-framework-res/framework-res.apk',
           '-A', assets.path, '-F', apk.path, '-J', gen.path, '--custom-package', appPkg]
if (libPackages) cmd += ['--extra-packages', libPackages.join(':')]
resDirs.each { cmd += ['-S', it.path] }
def proc = cmd.execute()
def sout = new StringBuffer(), serr = new StringBuffer()
proc.waitForProcessOutput(sout, serr)
new File(work, 'aapt.log').text = cmd.join(' ') + '\n' + sout + serr
if (proc.exitValue() != 0) throw new RuntimeException("aapt failed:\n" + serr.toString().readLines().take(40).join('\n'))
// Put the newer framework attrs back into the styleables that declared them (ids sorted, indices shifted),
// so e.g. androidx.core.R.styleable.ColorStateListItem_android_lStar exists and works on Robolectric's SDK 35.
def styleablesWith = [:].withDefault { [] }
libs.each { lib ->
    def rtxt = new File(lib.dir, 'R.txt')
    if (rtxt.exists()) rtxt.eachLine { l ->
        newerFrameworkAttrs.keySet().each { n -> def m = l =~ /^int styleable (\w+)_android_${n} \d+$/; if (m) styleablesWith[n] << m[0][1] }
    }
}
gen.eachFileRecurse(groovy.io.FileType.FILES) { f ->
    def t = f.getText('UTF-8')
    def changed = false
    styleablesWith.each { attrName, styleables ->
        styleables.unique().each { st ->
            def arr = t =~ /(public static final int\[\] ${st} = \{)([^}]*)(\};)/
            if (!arr) return
            def old = arr[0][2].split(',')*.trim().findAll().collect { Long.decode(it) }
            def all = (old + [newerFrameworkAttrs[attrName] as long]).unique().sort()
            def body = all.collect { String.format('0x%08x', it) }.join(', ')
            t = t.replace(arr[0][0], arr[0][1] + '\n            ' + body + '\n        ' + arr[0][3])
            t = t.replaceAll(/(public static int ${st}_(\w+) = )(\d+);/) { all0, pre, n, idx -> pre + all.indexOf(old[idx as int]) + ';' }
            t = t.replace(arr[0][1], "public static int ${st}_android_${attrName} = ${all.indexOf(newerFrameworkAttrs[attrName] as long)};\n        " + arr[0][1])
            changed = true
        }
    }
    if (changed) f.setText(t, 'UTF-8')
}
// The packages whose R.java is hand-written in the sources keep theirs (numeric ids of their own).
handwritten.each { new File(gen, it.replace('.', '/') + '/R.java').delete() }
project.addCompileSourceRoot(gen.path)

// ---- 5. Robolectric test_config.properties ------------------------------------------------------
def cfg = new File(project.build.testOutputDirectory, 'com/android/tools/test_config.properties')
cfg.parentFile.mkdirs()
cfg.text = """\
android_merged_manifest=${mergedManifest.path}
android_merged_resources=${appRes.path}
android_merged_assets=${assets.path}
android_resource_apk=${apk.path}
android_custom_package=${appPkg}
"""
